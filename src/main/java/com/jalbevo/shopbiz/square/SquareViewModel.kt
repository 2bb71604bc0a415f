/*
 * Sends the checkout requests through ApiClient and ShopApi and turns each reply into a LiveData
 * update that the screen observes. Every request follows one pipeline: the argument goes through
 * toVersionParams, the call is subscribed on the RxJava io scheduler, and BaseObserver's onSuccess
 * or onErr runs on the Android main thread. Running on the main thread is why the callbacks can
 * set value directly instead of using postValue. Both preOrder overloads and both
 * preOrderUseDefaultCoupon overloads write to the same preOrder LiveData, so observers see one
 * stream of SquarePOJO results from all four calls.
 */
package com.jalbevo.shopbiz.square

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.detail.bean.CouponPOJO
import com.jalbevo.shopbiz.detail.bean.CouponParamBean
import com.jalbevo.shopbiz.detail.bean.ShopBuyBean
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.shopbiz.square.bean.SquarePOJO
import com.jalbevo.shopbiz.square.bean.SquareParams
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayReallBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Checkout-screen state. Each request writes its result to its own LiveData and its error to
 * errMsg. payOrder and choiceCoupon are the exceptions: their errors go to preErr.
 */
class SquareViewModel : ViewModel() {


    /**
     * Returns the same MutableLiveData on every call, so all observers share it and could also
     * write to it.
     */
    fun getErrMsg(): MutableLiveData<String> {
        return errMsg
    }

    private val errMsg = MutableLiveData<String>()


    /**
     * Each success replaces the previous SquarePOJO, so when requests overlap, the last reply to
     * arrive is kept rather than the last request sent.
     */
    private val preOrder = MutableLiveData<SquarePOJO>()
    fun getPreOrder(): MutableLiveData<SquarePOJO> {
        return preOrder
    }

    private val preDefaultCoupon = MutableLiveData<SquarePOJO>()
    fun getPreDefaultCoupon(): MutableLiveData<SquarePOJO> {
        return preDefaultCoupon
    }


    private val preErr = MutableLiveData<String>()
    fun getPreErr(): MutableLiveData<String> {
        return preErr
    }

    private val payOrder = MutableLiveData<PayPOJO>()
    fun getPayOrder(): MutableLiveData<PayPOJO> {
        return payOrder
    }

    /**
     * The property and the method share the name choiceCoupon; inside the observer,
     * choiceCoupon.value resolves to this property.
     */
    private val  choiceCoupon = MutableLiveData<List<CouponPOJO>>()
    fun getChoiceCoupon(): MutableLiveData<List<CouponPOJO>> {
        return choiceCoupon
    }


    /**
     * myDefaultReceiver fills this with the whole list, and the observer decides which entry to
     * display.
     */
    private val  address = MutableLiveData<List<AddressShopPojo>>()
    fun getAddress(): MutableLiveData<List<AddressShopPojo>> {
        return address
    }


    /**
     * 点击自选优惠券
     */
    fun choiceCoupon(params :CouponParamBean){
        ApiClient.create(ShopApi::class.java)
            .choiceCoupon(toVersionParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<CouponPOJO>>() {
                override fun onSuccess(result: List<CouponPOJO>) {
                    // The reply replaces any earlier list instead of merging with it.
                    choiceCoupon.value=result
                }

                override fun onErr(err: String) {
                    preErr.value = err
                }
            })

    }

    /**
     * 预订单
     * 如果不用优惠券 couponID 传""
     */

    fun preOrder(cartIds: List<String>, couponId: String) {
        // couponId goes into SquareParams unchanged beside the cart ids, so ids [a, b] with coupon
        // c are sent together in one body.
        val params = SquareParams(cartIds, couponId)
        ApiClient.create(ShopApi::class.java)
            .preOrder(toVersionParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SquarePOJO>() {
                override fun onSuccess(result: SquarePOJO) {
                    preOrder.value = result
                }

                override fun onErr(err: String) {
                    // Pre-order failures go to errMsg, which also collects the address and
                    // default-coupon failures.
                    errMsg.value = err
                }
            })
    }


    /**
     * Takes cart ids only, builds SquareParams with no coupon chosen and calls the default-coupon
     * endpoint; its result still lands in preOrder.
     */
    fun preOrderUseDefaultCoupon(cartIds: List<String>) {
        val params = SquareParams(cartIds, "")

        ApiClient.create(ShopApi::class.java)
            .preOrderUseDefaultCoupon(toVersionParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SquarePOJO>() {
                override fun onSuccess(result: SquarePOJO) {
                    preOrder.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })

    }

    fun myDefaultReceiver(){
        // Has no fields of its own, so the empty map goes through toVersionParams before sending.
        val params = HashMap<String,String>()
        ApiClient.create(ShopApi::class.java)
            .myDefaultReceiver(toVersionParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<AddressShopPojo>>() {
                override fun onSuccess(result: List<AddressShopPojo>) {
                    // An empty reply still sets address, so observers are called with an empty
                    // list.
                    address.value=result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Uses the same endpoint as the cart-id overload, but sends the whole ShopBuyBean as the body.
     */
    fun preOrderUseDefaultCoupon(shopBuyBean :ShopBuyBean) {
        ApiClient.create(ShopApi::class.java)
            .preOrderUseDefaultCoupon(toVersionParams(shopBuyBean))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SquarePOJO>() {
                override fun onSuccess(result: SquarePOJO) {
                    preOrder.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })

    }
    /**
     * Same target as preOrder(cartIds, couponId). Only the request body differs.
     */
    fun preOrder(shopBuyBean: ShopBuyBean){
        ApiClient.create(ShopApi::class.java)
            .preOrder(toVersionParams(shopBuyBean))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SquarePOJO>() {
                override fun onSuccess(result: SquarePOJO) {
                    preOrder.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })

    }

    /**
     * A screen that observes only errMsg never sees a payment failure.
     */
    fun payOrder(payReal: PayReallBean) {
        ApiClient.create(ShopApi::class.java)
            .payOrder(toVersionParams(payReal))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PayPOJO>() {
                override fun onSuccess(result: PayPOJO) {
                    // The PayPOJO is published as received; the next payment step is up to whoever
                    // observes payOrder.
                    payOrder.value=result
                }

                override fun onErr(err: String) {
                    preErr.value = err
                }
            })
    }
}
