/*
 * Loads the shop home screen's data through ShopApi and publishes each result to its own LiveData
 * for the UI to observe. Each public method builds a string parameter map, runs the request on the
 * io scheduler, delivers the result on the main thread and writes it to the matching LiveData.
 * initGuess, initList and list all call the same list endpoint and differ only in their parameters
 * and the LiveData they fill. The methods need no particular call order. The Disposable each
 * subscribe returns is not stored, which is why CheckResult is suppressed.
 */
package com.jalbevo.shopbiz.index

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.toParams
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.entity.VersionPOJO
import com.jalbevo.shopbiz.index.sort.bean.ShopItemPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Home screen data. Each request posts to its own LiveData. Failures of init, initGuess, initList
 * and list all go to errMsg, so an errMsg observer cannot tell which request failed. Version check
 * failures go to versionErr instead.
 */
class IndexViewModel : ViewModel() {
    val errMsg = MutableLiveData<String>()

    /**
     * No method in this class writes to dataBanner or shops.
     */
    var dataBanner = MutableLiveData<MutableList<String>>()
    var shops = MutableLiveData<MutableList<String>>()
    var init = MutableLiveData<MainIndexPOJO>()
    var list = MutableLiveData<ShopItemPOJO>()
    var initList = MutableLiveData<ShopItemPOJO>()
    var initGuess = MutableLiveData<ShopItemPOJO>()
    var versionUpdate = MutableLiveData<VersionPOJO>()
    var versionErr = MutableLiveData<String>()

    /**
     * 首页初始化
     */
    @SuppressLint("CheckResult")
    fun init() {
        val params = HashMap<String, String>()
        // The map is empty, so this request carries only what toVersionParams adds.
        ApiClient.create(ShopApi::class.java).init(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MainIndexPOJO>() {
                    override fun onSuccess(result: MainIndexPOJO) {
                        // Setting value directly is allowed here because observeOn(mainThread)
                        // runs the callback on the main thread, and LiveData.setValue must be
                        // called from that thread.
                        init.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * 版本更新
     */
    @SuppressLint("CheckResult")
    fun versionUpdate(
            versionCode: String?
    ) {
        val params = HashMap<String, String>()
        // A null versionCode is still sent, as an empty "v" value, rather than leaving the key
        // out.
        params["v"] = versionCode ?: ""
        params["st"] = "2"
        // This is the only request built with toParams instead of toVersionParams.
        ApiClient.create(ShopApi::class.java).versionUpdate(params.toParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<VersionPOJO>() {
                    override fun onSuccess(result: VersionPOJO) {
                        versionUpdate.value = result
                    }

                    override fun onErr(err: String) {
                        versionErr.value = err
                    }
                })
    }

    /**
     * 猜你喜欢
     */
    @SuppressLint("CheckResult")
    fun initGuess(
            currPage: Int
    ) {
        val params = HashMap<String, String>()
        // The caller owns paging and passes the page number in; each page holds 10 items.
        params["currPage"] = currPage.toString()
        params["pageSize"] = "10"
        params["recommendStatus"] = "1"
        ApiClient.create(ShopApi::class.java).list(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ShopItemPOJO>() {
                    override fun onSuccess(result: ShopItemPOJO) {
                        initGuess.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * 新品首发
     */
    @SuppressLint("CheckResult")
    fun initList() {
        val params = HashMap<String, String>()
        // Always the first page, so this section shows at most the first 10 matching items.
        params["currPage"] = "1"
        params["newStatus"] = "1"
        params["pageSize"] = "10"
        ApiClient.create(ShopApi::class.java).list(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ShopItemPOJO>() {
                    override fun onSuccess(result: ShopItemPOJO) {
                        initList.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**
     * 分类列表（搜索）
     */
    @SuppressLint("CheckResult")
    fun list(bid: String?,
             ifor: String?,
             composite: String?,
             currPage: String?,
             cid: String?,
             kw: String?,
             mt: String?,
             priceSort: String?,
             newStatus: String?) {
        val params = HashMap<String, String>()
        // Each optional filter is added only when it is non-null and non-empty, so null and ""
        // both leave the key out. The !! cannot throw here, because TextUtils.isEmpty returns true
        // for null.
        if (!TextUtils.isEmpty(bid)) {
            params["bid"] = bid!!
        }
        if (!TextUtils.isEmpty(composite)) {
            params["composite"] = composite!!
        }
        if (!TextUtils.isEmpty(ifor)) {
            params["ifor"] = ifor!!
        }
        if (!TextUtils.isEmpty(kw)) {
            params["kw"] = kw!!
        }
        if (!TextUtils.isEmpty(mt)) {
            params["mt"] = mt!!
        }
        if (!TextUtils.isEmpty(cid)) {
            params["cid"] = cid!!
        }
        if (!TextUtils.isEmpty(priceSort)) {
            params["priceSort"] = priceSort!!
        }
        if (!TextUtils.isEmpty(newStatus)) {
            params["newStatus"] = newStatus!!
        }
        // currPage is required: it skips the emptiness check, so a null value throws
        // NullPointerException before any request is sent.
        params["currPage"] = currPage!!
        params["pageSize"] = "10"
        ApiClient.create(ShopApi::class.java).list(params.toVersionParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ShopItemPOJO>() {
                    override fun onSuccess(result: ShopItemPOJO) {
                        // Results go to list, not to initList or initGuess, so each section's
                        // observer only sees its own request even though all three use one
                        // endpoint.
                        list.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }
}
