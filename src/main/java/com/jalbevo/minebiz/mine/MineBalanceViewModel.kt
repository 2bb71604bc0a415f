/*
 * Runs the balance and withdrawal requests through MineApi and exposes each result in its own
 * LiveData. Every method builds a string map of parameters and passes it through toVersionParams.
 * The call runs on the io scheduler and its result is delivered on the main thread, where
 * onSuccess stores the result and onErr writes errMsg. Repeated calls to one method can overlap,
 * and whichever response arrives last is the one left in its LiveData.
 */
package com.jalbevo.minebiz.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.core.utils.md5
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.balance.bean.MyFeePOJO
import com.jalbevo.minebiz.balance.withdraw.bean.WithdrawInitPOJO
import com.jalbevo.minebiz.balance.withdraw.detail.WithdrawListPOJO
import com.jalbevo.minebiz.balance.withdraw.subbranch.bean.SubBranchPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineBalanceViewModel : ViewModel() {

    /**
     * All five requests share this field, so an observer cannot tell which call failed, and a
     * later error overwrites an earlier one.
     */
    val errMsg = MutableLiveData<String>()
    val withdrawInit = MutableLiveData<WithdrawInitPOJO>()
    /**
     * Carries the server's response message, not a payload; see onResSuccess in withdraw.
     */
    val withdraw = MutableLiveData<String>()
    val withdrawList = MutableLiveData<WithdrawListPOJO>()

    val myBankCardList = MutableLiveData<String>()
    val my = MutableLiveData<MyFeePOJO>()
    val branchList = MutableLiveData<SubBranchPOJO>()
    /**
     * Requests one page of branches for headBank, sending search under the branchBank key and a
     * fixed page size; for example currPage 3 sends "3" with pageSize "20". Kotlin allows this
     * function to share its name with the branchList property.
     */
    fun branchList(search: String, headBank: String, currPage: Int) {
        val map = HashMap<String, String>()
        map["currPage"] = currPage.toString()
        map["pageSize"] = "20"
        map["headBank"] = headBank
        map["branchBank"] = search

        // The request runs on the io scheduler and is observed on the main thread, which the
        // LiveData.value assignments below require.
        ApiClient.create(MineApi::class.java).listBranchBank(toVersionParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SubBranchPOJO>() {
                override fun onSuccess(result: SubBranchPOJO) {
                    // Replaces the previous page instead of appending, so a paged list has to
                    // merge pages itself.
                    branchList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }


    fun withdrawInit() {
        val map = HashMap<String, String>()
        // The map is empty, so the request carries only what toVersionParams adds.
        ApiClient.create(MineApi::class.java).withdrawInit(toVersionParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<WithdrawInitPOJO>() {
                override fun onSuccess(result: WithdrawInitPOJO) {
                    withdrawInit.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun withdraw(amount: String, payPass: String, bankId: String) {
        val map = HashMap<String, String>()
        map["amount"] = amount
        map["bankCardId"] = bankId
        // The pay password is sent as its md5 hash, not as typed.
        map["payPassword"] = payPass.md5()
        ApiClient.create(MineApi::class.java).withdraw(toVersionParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                // Left empty because withdraw is set from the full response below.
                override fun onSuccess(result: String) {
                }

                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    // Posts the response message, so observers get the text even though the result
                    // payload is ignored.
                    withdraw.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun withdrawList() {
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java).withdrawList(toVersionParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<WithdrawListPOJO>() {
                override fun onSuccess(result: WithdrawListPOJO) {
                    withdrawList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun my() {
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java).my(toVersionParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MyFeePOJO>() {
                override fun onSuccess(result: MyFeePOJO) {
                    my.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }
}
