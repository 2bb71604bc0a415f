/*
 * Each public method sends one ShopApi request built by ApiClient, with its parameters passed
 * through toVersionParams. The work runs on the io scheduler and the result comes back on the main
 * thread, which is what lets the BaseObserver callbacks assign LiveData.value directly. A
 * successful result goes to the LiveData tied to that method, and every failure from any of the
 * five requests lands in the shared errMsg. The methods can be called in any order and repeat
 * calls simply overwrite the matching LiveData. add differs from the rest: it publishes the
 * response message rather than the parsed body.
 */
package com.jalbevo.shopbiz.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.detail.bean.AddResultPOJO
import com.jalbevo.shopbiz.detail.bean.CouponPOJO
import com.jalbevo.shopbiz.detail.bean.CouponParamBean
import com.jalbevo.shopbiz.detail.bean.MineSelfInfoPojo
import com.jalbevo.shopbiz.detail.bean.ShopDetailPOJO
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopDetailViewModel : ViewModel() {
    /**
     * Shared error sink: detail, myDefaultReceiver, choiceCoupon, mySinfo and add all write their
     * onErr text here, so one observer sees every failure.
     */
    val errMsg = MutableLiveData<String>()
    val detail = MutableLiveData<ShopDetailPOJO>()
    /**
     * Holds the message from the add response wrapper, not any AddResultPOJO field.
     */
    val add = MutableLiveData<String>()
    val choiceCoupon = MutableLiveData<List<CouponPOJO>>()
    val mySinfo = MutableLiveData<MineSelfInfoPojo>()
    val address = MutableLiveData<List<AddressShopPojo>>()

    /**
     * Sends the id under the key "id"; the map then passes through toVersionParams before the
     * request.
     */
    fun detail(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        ApiClient.create(ShopApi::class.java)
                .detail(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ShopDetailPOJO>() {
                    override fun onSuccess(result: ShopDetailPOJO) {
                        detail.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    fun myDefaultReceiver() {
        // The map starts empty, so the request carries only what toVersionParams puts in it.
        val map = HashMap<String, String>()
        ApiClient.create(ShopApi::class.java)
                .myDefaultReceiver(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<AddressShopPojo>>() {
                    override fun onSuccess(result: List<AddressShopPojo>) {
                        address.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * Converts the CouponParamBean itself rather than a map, so toVersionParams also applies to
     * this bean.
     */
    fun choiceCoupon(params: CouponParamBean) {
        ApiClient.create(ShopApi::class.java)
                .choiceCoupon(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<CouponPOJO>>() {
                    override fun onSuccess(result: List<CouponPOJO>) {
                        choiceCoupon.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    fun mySinfo() {
        val map = HashMap<String, String>()
        ApiClient.create(ShopApi::class.java)
                .mySelfinfo(map.toVersionParams())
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

    /**
     * All three values go as strings under these keys, e.g. quantity "2" is sent as text, not as a
     * number.
     */
    fun add(id: String, productSkuId: String, quantity: String) {
        val map = HashMap<String, String>()
        map["productId"] = id
        map["productSkuId"] = productSkuId
        map["quantity"] = quantity
        ApiClient.create(ShopApi::class.java)
                .add(map.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<AddResultPOJO>() {
                    // Publishes nothing; add is set from the full response in onResSuccess below.
                    override fun onSuccess(result: AddResultPOJO) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                    //其他回调
                    override fun onResSuccess(t: BaseResponse<AddResultPOJO>) {
                        // Reads message from the BaseResponse wrapper, so observers of add get the
                        // server's text and not the returned item.
                        add.value = t.message
                    }
                })
    }
}
