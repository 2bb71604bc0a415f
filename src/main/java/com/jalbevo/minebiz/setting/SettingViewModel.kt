/*
 * Runs the settings-related network calls and publishes their outcomes as LiveData. Each call
 * builds a string map and passes it through toVersionParams. It then calls MineApi from ApiClient,
 * subscribes on the io scheduler and observes on the main thread, which is why the callbacks can
 * assign LiveData.value directly. Every failure goes to errMsg, while each success goes to a
 * per-call LiveData. Some calls take the server message through onResSuccess instead of the parsed
 * body. Several calls share one LiveData, so an observer cannot tell which call emitted: setInfo
 * serves profile and WeChat edits, verified serves ID verification and photo upload, and check
 * serves bind and unbind.
 */
package com.jalbevo.minebiz.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.mine.entity.MineInfoPojo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SettingViewModel : ViewModel() {

    /**
     * This is the shared error sink written by every request's onErr.
     */
    val errMsg = MutableLiveData<String>()
    val setInfo = MutableLiveData<String>()
    val myInfo = MutableLiveData<MineInfoPojo>()
    val verified = MutableLiveData<String>()
    val check = MutableLiveData<String>()
    val unbind = MutableLiveData<String>()

    /**
     * The type value is sent as its decimal string.
     */
    fun setInfo(nickname: String, sex: String, type: Int) {
        val map = mutableMapOf<String, String>()
        map["nickname"] = nickname
        map["sex"] = sex
        map["type"] = type.toString()

        ApiClient.create(MineApi::class.java)
            .setInfo(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    setInfo.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

    /**
     * This hits the same setInfo endpoint as setInfo() but sends wxId instead of nickname and sex.
     * Its result also lands on the setInfo LiveData.
     */
    fun setWeChat(weChat: String, type: Int) {
        val map = mutableMapOf<String, String>()
        map["wxId"] = weChat
        map["type"] = type.toString()

        ApiClient.create(MineApi::class.java)
            .setInfo(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    setInfo.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

    /**
     * The code is sent with a fixed loginType of "4".
     */
    fun checkWxCode(code: String) {
        val map = mutableMapOf<String, String>()
        map["code"] = code
        map["loginType"] = "4"


        ApiClient.create(MineApi::class.java)
            .checkWxCode(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BindWeChatPOJO>() {
                // The parsed body is not used. The activity is notified through the message set in
                // onResSuccess.
                override fun onSuccess(result: BindWeChatPOJO) {

                }

                override fun onResSuccess(t: BaseResponse<BindWeChatPOJO>) {
                    // super is called first so BaseObserver's own handling still runs before check
                    // is set to the server message.
                    super.onResSuccess(t)
                    check.value = t.message

                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * Only the version parameters are sent.
     */
    fun unboundWX() {
        val map = mutableMapOf<String, String>()


        ApiClient.create(MineApi::class.java)
            .unboundWX(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String) {
                    // check receives the body, which the activity observes for its toast and
                    // refresh. unbind receives the message in onResSuccess.
                    check.value = result

                }

                override fun onResSuccess(t: BaseResponse<String>) {
                    super.onResSuccess(t)
                    unbind.value = t.message

                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * The response replaces myInfo, which makes the activity re-render and recache all its flags.
     */
    fun myinfo() {
        val map = mutableMapOf<String, String>()


        ApiClient.create(MineApi::class.java)
            .myinfo(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MineInfoPojo>() {
                override fun onSuccess(result: MineInfoPojo) {
                    myInfo.value = result
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    /**
     * The parsed body is ignored. The server message goes to verified.
     */
    fun verified(idCard: String, realname: String) {
        val map = mutableMapOf<String, String>()
        map["idCard"] = idCard
        map["realname"] = realname

        ApiClient.create(MineApi::class.java)
            .verified(map.toVersionParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onResSuccess(t: BaseResponse<String>) {
                    verified.value = t.message
                }

                override fun onSuccess(result: String) {
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }
            })
    }

    fun setPhoto(path: String) {
        val file = File(path)
        // With RequestBody.create and a File, OkHttp reads the file bytes when the request is
        // written, not at this line.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The form field is named "file" and carries the file's own name.
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        val api = ApiClient.create(MineApi::class.java)
        api.setPhoto(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                // The upload's message goes to the same verified LiveData as ID verification.
                override fun onResSuccess(t: BaseResponse<String>) {
                    verified.value = t.message

                }

                override fun onSuccess(result: String) {
                }

                override fun onErr(err: String) {
                    errMsg.value = err
                }

            })
    }

}
