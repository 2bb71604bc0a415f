/*
 * Holds the LiveData behind the "mine" screens and fills it from MineApi requests. Each public
 * method builds a string map of request parameters, passes it through toVersionParams, calls the
 * MineApi endpoint of the same name created by ApiClient, runs the request on the io scheduler and
 * handles the reply on the Android main thread. On success the result goes into one dedicated
 * LiveData field. On failure the message goes into the shared errMsg. Calls are independent of
 * each other and can be made in any order or repeated; each call simply overwrites its field when
 * its reply arrives.
 */
package com.jalbevo.minebiz.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.business.bean.BusinessPOJO
import com.jalbevo.minebiz.business.bean.InviteListPOJO
import com.jalbevo.minebiz.mine.bean.CityBeanPOJO
import com.jalbevo.minebiz.mine.bean.MineSpanCountPOJO
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.minebiz.mine.gold.bean.GoldVipActivatePOJO
import com.jalbevo.minebiz.mine.gold.bean.GoldVipListPOJO
import com.jalbevo.minebiz.mine.vip.bean.VipPayPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineViewModel : ViewModel() {
    /**
     * Shared error channel for every request in this class, so an observer sees the latest failure
     * message but cannot tell which call produced it.
     */
    val errMsg = MutableLiveData<String>()
    val myInfo = MutableLiveData<MineInfoPojo>()//我的信息
    val vip = MutableLiveData<VipPayPOJO>()//vip支付
    val business = MutableLiveData<BusinessPOJO>()//商务合作
    val myInvite = MutableLiveData<InviteListPOJO>()//我邀请的人
    val myActivate = MutableLiveData<GoldVipActivatePOJO>()//我的激活码
    val myActivateList = MutableLiveData<GoldVipListPOJO>()//激活码列表
    /**
     * Receives the response message of activate(), not a payload, because that call reads the
     * message from the full BaseResponse.
     */
    val activate = MutableLiveData<String>()//激活
    /**
     * Filled by saveMoney() with the raw string result.
     */
    val myMoney = MutableLiveData<String>()
    val myOrderCount = MutableLiveData<MineSpanCountPOJO>()
    val userAreaAgent = MutableLiveData<List<CityBeanPOJO>>()//代理城市商
    /**
     * Sends no parameters of its own beyond what toVersionParams yields. Inside the callback,
     * userAreaAgent.value refers to the LiveData property, which shares this function's name.
     */
    fun userAreaAgent() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).userAreaAgent(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<CityBeanPOJO>>() {
                    override fun onSuccess(result: List<CityBeanPOJO>) {
                        // Replaces the whole list on each success; nothing is merged with earlier
                        // results.
                        userAreaAgent.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Requests the user's activation-code summary with no extra parameters and publishes it to
     * myActivate.
     */
    fun myActivate() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).myActivate(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<GoldVipActivatePOJO>() {
                    override fun onSuccess(result: GoldVipActivatePOJO) {
                        myActivate.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Publishes per-category order counts to myOrderCount; the request carries no parameters of
     * its own.
     */
    fun myOrderCount() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).myOrderCount(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MineSpanCountPOJO>() {
                    override fun onSuccess(result: MineSpanCountPOJO) {
                        myOrderCount.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * The type is sent as its decimal text, so type 2 goes out as "2" next to the phone string.
     */
    fun activate(phone: String, type: Int) {
        val params = hashMapOf<String, String>()
        params["phone"] = phone
        params["type"] = "$type"
        ApiClient.create(MineApi::class.java).activate(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // Calls super first so the base observer's own handling still runs, then
                    // exposes the server's message text through activate.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        activate.value = t.message
                    }

                    // Left empty on purpose: the data body is ignored and only the message set in
                    // onResSuccess reaches observers.
                    override fun onSuccess(result: String) {
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Page size is fixed at 10, so currPage 3 asks for items 21 to 30 if the server counts pages
     * from 1; type is sent unchanged.
     */
    fun myActivateList(currPage: Int, type: String) {
        val params = hashMapOf<String, String>()
        params["currPage"] = "$currPage"
        params["type"] = type
        params["pageSize"] = "10"
        ApiClient.create(MineApi::class.java).myActivateList(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<GoldVipListPOJO>() {
                    override fun onSuccess(result: GoldVipListPOJO) {
                        // Each page replaces the previous value, so a screen that shows a growing
                        // list must append pages itself.
                        myActivateList.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Loads the user's profile with no extra parameters and publishes it to myInfo.
     */
    fun myinfo() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).myinfo(params.toVersionParams())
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
     * Despite the name, sends no amount: the request carries no parameters of its own and the
     * string result goes to myMoney.
     */
    fun saveMoney() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).saveMoney(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        myMoney.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * The plug argument is sent under the key "payment"; the returned VipPayPOJO is published to
     * vip.
     */
    fun vip(plug: String) {
        val params = hashMapOf<String, String>()
        params["payment"] = plug
        ApiClient.create(MineApi::class.java).vip(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<VipPayPOJO>() {
                    override fun onSuccess(result: VipPayPOJO) {
                        vip.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Fetches the business cooperation data with no extra parameters into business.
     */
    fun business() {
        val params = hashMapOf<String, String>()
        ApiClient.create(MineApi::class.java).business(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BusinessPOJO>() {
                    override fun onSuccess(result: BusinessPOJO) {
                        business.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Same paging scheme as myActivateList: fixed page size 10 and currPage sent as text, each
     * page replacing the last in myInvite.
     */
    fun myInvite(currPage: Int) {
        val params = hashMapOf<String, String>()
        params["currPage"] = "$currPage"
        params["pageSize"] = "10"
        ApiClient.create(MineApi::class.java).myInvite(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<InviteListPOJO>() {
                    override fun onSuccess(result: InviteListPOJO) {
                        myInvite.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }
}
