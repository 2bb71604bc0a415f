/*
 * Holds the data for the coin-exchange screens. Each public method sends one request to the coin
 * or shop API and publishes the reply through a matching MutableLiveData that the UI observes.
 * Most methods put their parameters in a string map, while preOrder and payOrder pass a bean. In
 * every case the parameters go through toVersionParams, the request runs on the io scheduler, and
 * a BaseObserver handles the reply on the main thread. Almost all failures land in the shared
 * errMsg; preOrder reports to preErrMsg. The methods do not depend on each other and can be called
 * in any order, but repeated calls to one method all write to the same LiveData, in whatever order
 * the replies arrive.
 */
package com.jalbevo.shopbiz.coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.CoinApi
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.coin.bean.CoinIntegralPOJO
import com.jalbevo.shopbiz.coin.bean.CoinShopPOJO
import com.jalbevo.shopbiz.coin.bean.GoldCoinMissionIntegralPOJO
import com.jalbevo.shopbiz.coin.coin.CoinFeePOJO
import com.jalbevo.shopbiz.coin.detail.CoinDetailPOJO
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderDetailPOJO
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemPOJO
import com.jalbevo.shopbiz.coin.order.detail.trans.CoinTransInfoPOJO
import com.jalbevo.shopbiz.coin.spec.CoinSquarePOJO
import com.jalbevo.shopbiz.coin.square.CoinSquareBean
import com.jalbevo.shopbiz.detail.bean.MineSelfInfoPojo
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayReallBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class CoinViewModel : ViewModel() {
    /**
     * Shared error sink for every request except preOrder, so an observer can't tell which call
     * failed, and a later failure overwrites an earlier one because LiveData keeps only the latest
     * value.
     */
    val errMsg = MutableLiveData<String>()
    /**
     * Fed only by preOrder failures, so they stay out of errMsg and can be shown on their own.
     */
    val preErrMsg = MutableLiveData<String>()
    /**
     * Holds the raw string payload returned by sign().
     */
    val sign = MutableLiveData<String>()
    val integralLog = MutableLiveData<CoinFeePOJO>()
    val list = MutableLiveData<CoinShopPOJO>()
    val detail = MutableLiveData<CoinDetailPOJO>()
    val mySinfo = MutableLiveData<MineSelfInfoPojo>()
    val preOrder = MutableLiveData<CoinSquarePOJO>()
    val payOrder = MutableLiveData<PayPOJO>()
    /**
     * Filled by myDefaultReceiver with a list of addresses, not a single default one.
     */
    val address = MutableLiveData<List<AddressShopPojo>>()
    val myIntegral = MutableLiveData<CoinIntegralPOJO>()

    /**
     * Requests one page of the list with the page size fixed at 10; list(2) sends currPage=2 and
     * pageSize=10. Whether paging starts at 0 or 1 is decided by the server.
     */
    fun list(currPage: Int) {
        val map = HashMap<String, String>()
        map["currPage"] = currPage.toString()
        map["pageSize"] = "10"
        // Subscribing on io and observing on the main thread lets onSuccess use value= directly,
        // which LiveData requires to happen on the main thread.
        ApiClient.create(CoinApi::class.java).list(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinShopPOJO>() {
                    override fun onSuccess(result: CoinShopPOJO) {
                        // Replaces the previous page rather than appending, so a screen that
                        // scrolls through pages has to merge them itself.
                        list.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /**
     * Declared next to its loader; holds the delivery-tracking entries for one order.
     */
    val deliveryList = MutableLiveData<List<CoinTransInfoPOJO>>()

    fun deliveryList(orderSn: String) {
        val map = HashMap<String, String>()
        // The order number is sent under the key deliveryOrderSn, not orderSn as the other order
        // calls use.
        map["deliveryOrderSn"] = orderSn
        ApiClient.create(CoinApi::class.java).deliveryList(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<CoinTransInfoPOJO>>() {
                    override fun onSuccess(result: List<CoinTransInfoPOJO>) {
                        deliveryList.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /**
     * Pages the coin fee log with the same fixed page size of 10 as list.
     */
    fun integralLog(currPage: Int) {
        val map = HashMap<String, String>()
        map["currPage"] = currPage.toString()
        map["pageSize"] = "10"
        ApiClient.create(CoinApi::class.java).integralLog(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinFeePOJO>() {
                    override fun onSuccess(result: CoinFeePOJO) {
                        integralLog.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    fun myDefaultReceiver() {
        // No parameters of its own; the request carries only what toVersionParams adds.
        val map = HashMap<String, String>()
        ApiClient.create(ShopApi::class.java).myDefaultReceiver(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<AddressShopPojo>>() {
                    // Publishes the whole list, which may be empty; choosing an entry is left to
                    // the observer.
                    override fun onSuccess(result: List<AddressShopPojo>) {
                        address.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /**
     * Sends no fields of its own; the server's reply string is published as is.
     */
    fun sign() {
        val map = HashMap<String, String>()
        ApiClient.create(CoinApi::class.java).sign(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        sign.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /** 金币兑换商品详情 */
    fun detail(id: String) {
        // The id is passed through unchanged as the only field of its own.
        val map = HashMap<String, String>()
        map["id"] = id
        ApiClient.create(CoinApi::class.java).detail(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinDetailPOJO>() {
                    override fun onSuccess(result: CoinDetailPOJO) {
                        detail.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /** 提交预订单 */
    fun preOrder(params: CoinSquareBean) {
        // The bean goes to toVersionParams directly instead of being copied into a map, so its
        // fields decide the request.
        ApiClient.create(CoinApi::class.java).preOrder(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinSquarePOJO>() {
                    override fun onSuccess(result: CoinSquarePOJO) {
                        preOrder.value = result
                    }

                    override fun onErr(err: String) {
                        // Unlike every other call, failures here go to preErrMsg, so errMsg
                        // observers never see pre-order errors.
                        preErrMsg.value = err
                    }

                })

    }

    /** 金币兑换 确认支付*/
    fun payOrder(params: PayReallBean) {
        // Like preOrder, sends the PayReallBean directly; the resulting PayPOJO goes to payOrder
        // and failures go to the shared errMsg.
        ApiClient.create(CoinApi::class.java).payOrder(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<PayPOJO>() {
                    override fun onSuccess(result: PayPOJO) {
                        payOrder.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    fun mySinfo() {
        val map = HashMap<String, String>()
        // Calls mySelfinfo on ShopApi rather than CoinApi, with no fields of its own.
        ApiClient.create(ShopApi::class.java).mySelfinfo(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MineSelfInfoPojo>() {
                    override fun onSuccess(result: MineSelfInfoPojo) {
                        mySinfo.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    fun myIntegral() {
        val map = HashMap<String, String>()
        // Sends no fields of its own; the reply fills myIntegral.
        ApiClient.create(CoinApi::class.java).myIntegral(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinIntegralPOJO>() {
                    override fun onSuccess(result: CoinIntegralPOJO) {
                        myIntegral.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    /**
     * This LiveData has the same name as the method that fills it; Kotlin tells them apart because
     * one is a property and the other a function.
     */
    val getMissionIntegral = MutableLiveData<GoldCoinMissionIntegralPOJO>()

    fun getMissionIntegral() {
        val map = HashMap<String, String>()
        // Sends no fields of its own; the reply fills getMissionIntegral.
        ApiClient.create(CoinApi::class.java).getMissionIntegral(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<GoldCoinMissionIntegralPOJO>() {
                    override fun onSuccess(result: GoldCoinMissionIntegralPOJO) {
                        getMissionIntegral.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })

    }

    val orderList = MutableLiveData<CoinOrderItemPOJO>()

    //currentPage 当前页
    fun orderList(currentPage: String, status: String = "0") {
        val map = HashMap<String, String>()
        map["currPage"] = currentPage
        map["status"] = status
        map["pageSize"] = "10"
        ApiClient.create(CoinApi::class.java).orderList(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinOrderItemPOJO>() {
                    override fun onSuccess(result: CoinOrderItemPOJO) {
                        orderList.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    val orderDetail = MutableLiveData<CoinOrderDetailPOJO>()

    /**
     * Identifies the order by both its number and its id, and publishes the reply to orderDetail.
     */
    fun orderDetail(orderSn: String, id: String) {
        val map = HashMap<String, String>()
        map["orderSn"] = orderSn
        map["id"] = id
        ApiClient.create(CoinApi::class.java).orderDetail(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CoinOrderDetailPOJO>() {
                    override fun onSuccess(result: CoinOrderDetailPOJO) {
                        orderDetail.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    val cancel = MutableLiveData<String>()

    /**
     * Sends orderSn and id, the same pair that orderDetail, delete and refund use.
     */
    fun cancel(orderSn: String, id: String) {
        val map = HashMap<String, String>()
        map["orderSn"] = orderSn
        map["id"] = id
        ApiClient.create(CoinApi::class.java).cancel(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // The response's message is published instead of its payload, so observers of
                    // cancel get the server's text. super runs first so the base handling still
                    // happens.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        cancel.value = t.message
                    }

                    // Left empty on purpose, because the value published for cancel comes from
                    // onResSuccess.
                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    /**
     * Holds the payment details for paying an unpaid order again, filled from onSuccess.
     */
    var repayOrder = MutableLiveData<PayPOJO>()

    fun repayOrder(orderSn: String, orderId: String, plug: String) {
        val map = HashMap<String, String>()
        map["orderSn"] = orderSn
        map["orderId"] = orderId
        // The plug argument is sent under the key payment.
        map["payment"] = plug
        ApiClient.create(CoinApi::class.java).repayOrder(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<PayPOJO>() {
                    // Only delegates to super; unlike cancel and its siblings, the result here
                    // comes through onSuccess.
                    override fun onResSuccess(t: BaseResponse<PayPOJO>) {
                        super.onResSuccess(t)

                    }

                    override fun onSuccess(result: PayPOJO) {
                        repayOrder.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    var confirmOrder = MutableLiveData<String>()

    /**
     * Identifies the order by id alone, unlike cancel, delete and refund, which also send orderSn.
     */
    fun confirmOrder(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        ApiClient.create(CoinApi::class.java).confirmOrder(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // Publishes the response message, as cancel does; the empty onSuccess below
                    // adds nothing.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        confirmOrder.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    val delete = MutableLiveData<String>()

    /**
     * Sends orderSn and id like cancel; observers of delete receive the server's message text.
     */
    fun delete(orderSn: String, id: String) {
        val map = HashMap<String, String>()
        map["orderSn"] = orderSn
        map["id"] = id
        ApiClient.create(CoinApi::class.java).delete(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // Publishes t.message after the base handling in super has run; the empty
                    // onSuccess below adds nothing.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        delete.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    val refund = MutableLiveData<String>()

    /**
     * Same request shape as cancel and delete; the server's message goes to refund and failures go
     * to the shared errMsg.
     */
    fun refund(orderSn: String, id: String) {
        val map = HashMap<String, String>()
        map["orderSn"] = orderSn
        map["id"] = id
        ApiClient.create(CoinApi::class.java).refund(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // The message, not the payload, is what reaches observers of refund.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        refund.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

}
