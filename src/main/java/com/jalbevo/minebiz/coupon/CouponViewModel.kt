/*
 * Fetches one page of coupons for a status and publishes the outcome through two LiveData fields:
 * the page on success and the error text on failure. The request runs on the io scheduler and its
 * result is delivered on the main thread. Because of that, both fields can be set with value
 * rather than postValue.
 */
package com.jalbevo.minebiz.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.coupon.bean.CouponItemPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class CouponViewModel : ViewModel() {

    val errMsg = MutableLiveData<String>()

    val myCoupon = MutableLiveData<CouponItemPOJO>()

    /**
     * Page size is fixed at 10. The page and status strings are sent as given, after
     * toVersionParams is applied to the map.
     */
    fun myCoupon(currPage: String, status: String) {
        var params = HashMap<String, String>()
        params.put("currPage", currPage)
        params.put("status", status)
        params.put("pageSize", "10")
        ApiClient.create(MineApi::class.java).myCoupon(params.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<CouponItemPOJO>() {
                override fun onSuccess(result: CouponItemPOJO) {
                    // Each response overwrites the previous value, so observers see only the
                    // latest page.
                    myCoupon.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

}
