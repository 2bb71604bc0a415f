/*
 * Loads category lists from the shop API and exposes them as LiveData: each call builds a
 * parameter map, converts it with toVersionParams, runs the request on the IO scheduler and
 * delivers either the list into sortList or the error text into errMsg on the main thread. The
 * one-argument form sends only level, while the two-argument form adds parentId to fetch the
 * children of one category.
 */
package com.jalbevo.shopbiz.sort

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SortViewModel :ViewModel(){
    val errMsg=MutableLiveData<String>()
    val sortList=MutableLiveData<List<SortItemPOJO>>()

    fun sortList(level:String){
        val map = HashMap<String, String>()
        map["level"] = level

        val params = map.toVersionParams()

        ApiClient.create(ShopApi::class.java)
            .sortList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<SortItemPOJO>>(){
                override fun onSuccess(result: List<SortItemPOJO>) {
                    // Assigning value directly is allowed because observeOn moved delivery to the
                    // main thread, and every observer of sortList receives the replacement list.
                    sortList.value=result
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

            })
    }

    fun sortList(level:String,id:String){
        val map = HashMap<String, String>()
        map["level"] = level
        map["parentId"] = id

        val params = map.toVersionParams()
        ApiClient.create(ShopApi::class.java)
            .sortList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<SortItemPOJO>>(){
                override fun onSuccess(result: List<SortItemPOJO>) {
                    sortList.value=result
                }

                override fun onErr(err: String) {
                    errMsg.value=err
                }

            })
    }
}
