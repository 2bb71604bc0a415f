/*
 * Wraps balance and bank-card endpoints of MineApi, one method each. Each method builds a string
 * parameter map, passes it through toVersionParams, runs the request on the io scheduler and
 * delivers the outcome on the main thread. Each endpoint has its own LiveData for its result, but
 * all of them share errMsg for failures. So an observer of errMsg sees errors from whichever call
 * failed. Callers start a request by calling a method and learn the result only by observing the
 * matching LiveData.
 */
package com.jalbevo.minebiz.balance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.balance.bank.bean.AddBankPOJO
import com.jalbevo.minebiz.balance.bean.MyBankListPOJO
import com.jalbevo.minebiz.balance.bean.SelectBankPOJO
import com.jalbevo.minebiz.balance.withdraw.detail.WithdrawListPOJO
import com.jalbevo.minebiz.balance.withdraw.fee.FeeDetailPOJO
import com.jalbevo.minebiz.mine.entity.MineInfoPojo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineViewModel : ViewModel() {

    /**
     * Every request below writes its failure here, so it holds only the most recent error,
     * whichever call produced it.
     */
    val errMsg = MutableLiveData<String>()

    /**
     * Each field receives the result of the method with the same name; the three String fields
     * carry the server's reply text for card actions.
     */
    val getBankList = MutableLiveData<List<SelectBankPOJO>>()
    val bindBankCard = MutableLiveData<String>()
    val changeDefaultBankCard = MutableLiveData<String>()
    val deleteBankCard = MutableLiveData<String>()
    val myBankCardList = MutableLiveData<List<MyBankListPOJO>>()

    val feeList = MutableLiveData<FeeDetailPOJO>()
    val withdrawList = MutableLiveData<WithdrawListPOJO>()
    val myInfo = MutableLiveData<MineInfoPojo>()

    /**
     * The map is empty, so only the parameters that toVersionParams adds are sent.
     */
    fun getBankList() {
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java)
            .getBankList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<SelectBankPOJO>>() {
                // Setting value is allowed only on the main thread, which the
                // observeOn(AndroidSchedulers.mainThread()) step above guarantees for every
                // callback in this class.
                override fun onSuccess(result: List<SelectBankPOJO>) {
                    getBankList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun myinfo() {
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java)
            .myinfo(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MineInfoPojo>() {
                override fun onSuccess(result: MineInfoPojo) {
                    myInfo.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Page size is fixed at 10; with currPage = 3 the map holds currPage="3" and pageSize="10"
     * before the version parameters are added.
     */
    fun withdrawList(currPage: Int) {
        val map = HashMap<String, String>()
        map["currPage"] = currPage.toString()
        map["pageSize"] = 10.toString()
        ApiClient.create(MineApi::class.java)
            .withdrawList(map.toVersionParams())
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

    /**
     * Uses the same fixed page size of 10 as withdrawList, so a caller loads more rows by raising
     * currPage, not by changing the size.
     */
    fun feeList(currPage: Int) {
        val map = HashMap<String, String>()
        map["currPage"] = currPage.toString()
        map["pageSize"] = 10.toString()
        ApiClient.create(MineApi::class.java)
            .feeList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<FeeDetailPOJO>() {
                override fun onSuccess(result: FeeDetailPOJO) {
                    feeList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }


    /**
     * Takes no arguments beyond the version parameters; the full list replaces myBankCardList's
     * previous value.
     */
    fun myBankCardList() {
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java)
            .myBankCardList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<MyBankListPOJO>>() {
                override fun onSuccess(result: List<MyBankListPOJO>) {
                    myBankCardList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * The card is identified only by bankCardId, and the server's reply string is posted to
     * changeDefaultBankCard.
     */
    fun changeDefaultBankCard(bankCardId: String) {
        val map = HashMap<String, String>()
        map["bankCardId"] = bankCardId
        ApiClient.create(MineApi::class.java)
            .changeDefaultBankCard(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    changeDefaultBankCard.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Same request shape as changeDefaultBankCard; the reply is posted to deleteBankCard.
     */
    fun deleteBankCard(bankCardId: String) {
        val map = HashMap<String, String>()
        map["bankCardId"] = bankCardId
        ApiClient.create(MineApi::class.java)
            .deleteBankCard(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    deleteBankCard.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }


    /**
     * bankBranch is sent under the key bankUnionNumId, so callers must pass the branch identifier
     * here, not its display name; AddBankActivity passes branchId.
     */
    fun bindBankCard(
        bankBranch: String,
        bankCardNo: String,
        bankName: String,
        bankNameCode: String
    ) {
        val map = HashMap<String, String>()
        map["bankUnionNumId"] = bankBranch
        map["bankCardNo"] = bankCardNo
        map["bankName"] = bankName
        map["bankNameCode"] = bankNameCode
        ApiClient.create(MineApi::class.java)
            .bindBankCard(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<AddBankPOJO>() {
                // Reads the response envelope's message instead of the AddBankPOJO payload, so
                // bindBankCard receives the server's text; onSuccess below is left empty.
                override fun onResSuccess(t: BaseResponse<AddBankPOJO>) {
                    bindBankCard.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

                override fun onSuccess(result: AddBankPOJO) {
                }
            })
    }

}
