/*
 * Each public method builds its request fields, sends them through ApiClient's ShopApi on the io
 * scheduler and handles the reply on the main thread, where setting a LiveData value is allowed.
 * The list request publishes the parsed body. The other three leave onSuccess empty and read the
 * message from the whole response in onResSuccess, after the base handling has run. No method
 * depends on another having run first, and results land in whichever order the replies arrive.
 */
package com.jalbevo.shopbiz.cart

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.cart.bean.CartDeleteBean
import com.jalbevo.shopbiz.cart.bean.CartItemPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Cart state. Each request posts to its own LiveData; clear, delete and quantity publish the
 * server's message text. Every failure goes to errMsg.
 */
class CartViewModel : ViewModel() {
    /**
     * All four requests share this, so its value alone does not say which request failed.
     */
    val errMsg = MutableLiveData<String>()
    val cartList = MutableLiveData<CartItemPOJO>()
    /**
     * Setting value notifies observers even when the text equals the previous one, so two equal
     * messages from clear, delete or quantity still reach the screen twice.
     */
    val clear = MutableLiveData<String>()
    val delete = MutableLiveData<String>()
    val quantitys = MutableLiveData<String>()

    /**
     * 购物车列表
     */
    @SuppressLint("CheckResult")
    fun cartList(currPage: String) {
        val params = HashMap<String, String>()
        params["currPage"] = currPage
        // Pages hold ten items, and currPage goes out as given, unchecked.
        params["pageSize"] = "10"
        ApiClient.create(ShopApi::class.java).cartList(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CartItemPOJO>() {
                    override fun onSuccess(result: CartItemPOJO) {
                        // Here cartList names the LiveData property, not the method of the same
                        // name.
                        cartList.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * 清空购物车
     */
    @SuppressLint("CheckResult")
    fun clear() {
        val params = HashMap<String, String>()
        // Clear sends no fields of its own, and the empty map still goes through toVersionParams.
        ApiClient.create(ShopApi::class.java).cartClear(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        clear.value = t.message
                    }

                    // The payload is unused here, because the message is taken in onResSuccess.
                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * 删除商品，body 为 {"ids":[...]}
     */
    @SuppressLint("CheckResult")
    fun delete(bean: CartDeleteBean) {
        // The bean itself, not a field map, is handed to toVersionParams.
        ApiClient.create(ShopApi::class.java).cartDelete(toVersionParams(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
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

    /**
     * 修改商品数量
     */
    @SuppressLint("CheckResult")
    fun quantity(cartItemId: String, count: String) {
        // count arrives as text, the form in which CartAdapter's onCountSelect delivers it.
        val params = HashMap<String, String>()
        params["cartItemId"] = cartItemId
        params["quantity"] = count
        ApiClient.create(ShopApi::class.java).cartQuantity(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        quantitys.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }
}
