/*
 * Wraps the order endpoints of MineApi. Each method builds a string map, passes it through
 * toVersionParams, runs the request on the io scheduler and delivers the result on the main
 * thread. The outcome is posted into a LiveData field for screens to observe. Every failure goes
 * to the shared errMsg. list, detail, deliveryList and repayOrder post the parsed body from
 * onSuccess; confirmOrder, delete, refund and cancel post the response message from onResSuccess
 * and leave onSuccess empty.
 */
package com.jalbevo.minebiz.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.order.bean.OrderItemPOJO
import com.jalbevo.minebiz.order.detail.bean.OrderDetailPOJO
import com.jalbevo.minebiz.order.detail.bean.PayOrderPOJO
import com.jalbevo.minebiz.order.detail.trans.TransInfoPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 订单数据传递
 */
class OrderViewModel : ViewModel() {

    /**
     * Shared by every request, so an observer cannot tell from this value alone which call failed.
     */
    val errMsg: MutableLiveData<String> = MutableLiveData()

    /**
     * Holds only the latest page received; any appending of pages is up to the observer.
     */
    val list: MutableLiveData<OrderItemPOJO> = MutableLiveData()
    val detail: MutableLiveData<OrderDetailPOJO> = MutableLiveData()

    /**
     * The action fields carry the server's message text, not a data payload.
     */
    val delete: MutableLiveData<String> = MutableLiveData()
    val refund: MutableLiveData<String> = MutableLiveData()
    val cancel: MutableLiveData<String> = MutableLiveData()
    val repayOrder: MutableLiveData<PayOrderPOJO> = MutableLiveData()
    val deliveryList: MutableLiveData<List<TransInfoPOJO>> = MutableLiveData()
    val confirmOrder: MutableLiveData<String> = MutableLiveData()

    /**
     * Page size is fixed at 10 items; currentPage and status are sent exactly as given, and status
     * defaults to "0".
     */
    fun list(currentPage: String, status: String = "0") {
        val maps = hashMapOf<String, String>()
        maps["currPage"] = currentPage
        maps["status"] = status
        maps["pageSize"] = "10"
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, where setting value on a LiveData is allowed.
        ApiClient.create(MineApi::class.java)
            .list(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<OrderItemPOJO>() {
                override fun onSuccess(result: OrderItemPOJO) {
                    list.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun detail(orderSn: String, id: String) {
        val maps = hashMapOf<String, String>()
        // Both identifiers go to the server together in one map.
        maps["orderSn"] = orderSn
        maps["id"] = id

        ApiClient.create(MineApi::class.java)
            .detail(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<OrderDetailPOJO>() {
                override fun onSuccess(result: OrderDetailPOJO) {
                    detail.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * 物流跟踪
     */
    fun deliveryList(orderSn: String) {
        val maps = hashMapOf<String, String>()
        // The order number is sent under the key deliveryOrderSn rather than orderSn.
        maps["deliveryOrderSn"] = orderSn

        ApiClient.create(MineApi::class.java)
            .deliveryList(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<TransInfoPOJO>>() {
                override fun onSuccess(result: List<TransInfoPOJO>) {
                    deliveryList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }
/**
 * 确认订单
 * 取消订单
 * 退款
 * 删除订单
 *
 */

    //确认订单 confirmOrder
    fun confirmOrder(id: String) {
        // Confirms by the record id, whereas delete, refund and cancel identify the order by
        // orderSn.
        val maps = hashMapOf<String, String>()
        maps["id"] = id

        ApiClient.create(MineApi::class.java)
            .confirmOrder(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                // The message is read here because onSuccess receives only the body; super runs
                // first so that BaseObserver's own success handling still happens.
                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    confirmOrder.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

                // Empty because the outcome is already posted from onResSuccess.
                override fun onSuccess(result: String) {
                }
            })
    }


    //删除
    fun delete(orderSn: String) {
        val maps = hashMapOf<String, String>()
        // Same pattern as confirmOrder, except that the order is identified by orderSn and the
        // message goes to delete.
        maps["orderSn"] = orderSn

        ApiClient.create(MineApi::class.java)
            .delete(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    delete.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

                override fun onSuccess(result: String) {
                }
            })
    }

    //退款
    fun refund(orderSn: String) {
        val maps = hashMapOf<String, String>()
        // Identical in shape to delete; only the endpoint and the target LiveData differ.
        maps["orderSn"] = orderSn

        ApiClient.create(MineApi::class.java)
            .refund(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    refund.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

                override fun onSuccess(result: String) {
                }
            })
    }


    fun cancel(orderSn: String) {
        val maps = hashMapOf<String, String>()
        // Mirrors delete and refund, posting the server message to cancel.
        maps["orderSn"] = orderSn

        ApiClient.create(MineApi::class.java)
            .cancel(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    cancel.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

                override fun onSuccess(result: String) {
                }
            })
    }

    fun repayOrder(orderSn: String, orderId: String, plug: String) {
        val maps = hashMapOf<String, String>()
        maps["orderSn"] = orderSn
        maps["orderId"] = orderId
        // plug is sent under the key payment, for example the "weixinAppPayPlugin" string that
        // PayTypeDialog hands to its listener.
        maps["payment"] = plug

        ApiClient.create(MineApi::class.java)
            .repayOrder(toVersionParams(maps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PayOrderPOJO>() {
                override fun onResSuccess(t: BaseResponse<PayOrderPOJO>) {
                    // Only defers to the base handling; the body is posted from onSuccess instead.
                    super.onResSuccess(t)
                }

                override fun onSuccess(result: PayOrderPOJO) {
                    repayOrder.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }
}
