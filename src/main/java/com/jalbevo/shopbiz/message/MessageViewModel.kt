/*
 * Fetches message list pages and message details from ShopApi and publishes them through LiveData
 * for screens to observe. Each request runs on the io scheduler and delivers on the main thread.
 * Success goes into messageList or detail, and any error string goes into errMsg, which all three
 * requests share.
 */
package com.jalbevo.shopbiz.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.shopbiz.api.ShopApi
import com.jalbevo.shopbiz.message.bean.MessageDetailPOJO
import com.jalbevo.shopbiz.message.bean.MessageItemPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageViewModel : ViewModel() {

    val errMsg = MutableLiveData<String>()

    val messageList = MutableLiveData<MessageItemPOJO>()

    val detail = MutableLiveData<MessageDetailPOJO>()

    /**
     * Sends an empty map through toVersionParams, so no paging fields are included.
     */
    fun messageList(){
        val map = HashMap<String, String>()
        ApiClient.create(ShopApi::class.java).messageList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<MessageItemPOJO>(){
                override fun onSuccess(result: MessageItemPOJO) {
                    // Setting value directly needs the main thread, which observeOn provides.
                    messageList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

    /**
     * Paged variant that sends currPage as a string and a fixed pageSize of 10. Each result
     * replaces messageList's value, so observers see only the latest page and must merge pages
     * themselves.
     */
    fun messageList(currPage: Int){
        val map = HashMap<String, String>()
        map.put("currPage",currPage.toString())
        map.put("pageSize","10")
        ApiClient.create(ShopApi::class.java).messageList(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<MessageItemPOJO>(){
                override fun onSuccess(result: MessageItemPOJO) {
                    messageList.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

    /**
     * Looks up one message by id. The result goes to detail, and a failure goes to the same errMsg
     * the list requests use.
     */
    fun messageDetail(id: String){
        val map = HashMap<String, String>()
        map.put("id",id)
        ApiClient.create(ShopApi::class.java).messageDetail(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<MessageDetailPOJO>(){
                override fun onSuccess(result: MessageDetailPOJO) {
                    detail.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

}
