/*
 * Drives the receiver-address screens. Each public method builds a MineApi request, runs it on the
 * io scheduler, switches back to the main thread and pushes the outcome into one of the LiveData
 * fields below, which the UI observes. Every failure path writes to the shared errMsg. Add and
 * edit both publish to addAddress, so an observer of that field sees the server message from
 * either call.
 */
package com.jalbevo.minebiz.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.address.data.AddAddressBean
import com.jalbevo.minebiz.address.data.AddressPojo
import com.jalbevo.minebiz.api.MineApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressViewModel : ViewModel() {


    /**
     * Sends a new address. The parsed AddressPojo handed to onSuccess is ignored, and only the
     * response's message text reaches addAddress, through onResSuccess.
     */
    fun addReceiver(bean: AddAddressBean) {
        ApiClient.create(MineApi::class.java)
            .addReceiver(bean.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<AddressPojo>() {
                override fun onSuccess(result: AddressPojo) {
                }

                override fun onResSuccess(t: BaseResponse<AddressPojo>) {
                    addAddress.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Mirrors addReceiver, including writing the response message to addAddress rather than to a
     * separate field, so an observer cannot tell an edit result from an add result by field alone.
     */
    fun editReceiver(bean: AddAddressBean) {
        ApiClient.create(MineApi::class.java)
            .editReceiver(bean.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                }

                override fun onResSuccess(t: BaseResponse<String>) {
                    addAddress.value = t.message
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }


    fun myReceiverList() {
        // An empty map still goes through toVersionParams, so the request carries only what that
        // extension adds.
        val map = HashMap<String, String>()
        ApiClient.create(MineApi::class.java)
            .myReceiverList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<AddressPojo>>() {
                override fun onSuccess(result: List<AddressPojo>) {
                    // Replaces the whole list on each successful load; nothing is merged with
                    // earlier results.
                    myReceiverList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun delete(id: String) {
        val map = HashMap<String, String>()
        // The id is sent under the key "id", and the server's string result, not the response
        // message, goes to deleteReceiver.
        map["id"] = id
        ApiClient.create(MineApi::class.java)
            .deleteReceiver(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    deleteReceiver.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Loads one address by id and posts the parsed AddressPojo to getReceiver.
     */
    fun getReceiver(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        ApiClient.create(MineApi::class.java)
            .getReceiver(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<AddressPojo>() {
                override fun onSuccess(result: AddressPojo) {
                    getReceiver.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * These fields sit after the methods but are still initialised during construction, before any
     * method can run, so the callbacks never see them unset.
     */
    val errMsg = MutableLiveData<String>()
    val addAddress = MutableLiveData<String>()
    val deleteReceiver = MutableLiveData<String>()
    val myReceiverList = MutableLiveData<List<AddressPojo>>()
    val getReceiver = MutableLiveData<AddressPojo>()

}
