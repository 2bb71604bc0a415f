/*
 * Sends the user-account requests behind registration and login: registration and invite checks,
 * SMS codes, password, SMS and WeChat login, and changes to the login and payment passwords. Each
 * public method builds a string map of form fields and turns it into request parameters with
 * toParams or toVersionParams. It then calls a UserApi service from ApiClient on the io scheduler
 * and receives the outcome on the Android main thread. Results go into the MutableLiveData fields
 * that the UI observes, and every onErr writes its text to the one shared errMsg. Several methods
 * write to the same LiveData, so an observer of such a field cannot tell which request produced a
 * value.
 */
package com.jalbevo.userbiz.login

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.toParams
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.core.utils.md5
import com.jalbevo.core.utils.phoneMd5
import com.jalbevo.userbiz.api.UserApi
import com.jalbevo.userbiz.identify.RegisterPOJO
import com.jalbevo.userbiz.login.bean.BindWeChatRPOJO
import com.jalbevo.userbiz.login.bean.LoginPOJO
import com.jalbevo.userbiz.register.RegisterReferrerPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * AndroidViewModel keeps the Application and lets the view model live through configuration
 * changes of the screen that observes it; here app is only handed to the superclass.
 */
class LoginViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The shared error sink: each request's onErr writes its message here, so a single observer
     * handles failures from all of the calls below.
     */
    val errMsg = MutableLiveData<String>()
    val checkRegister = MutableLiveData<Boolean>()
    val checkInvite = MutableLiveData<RegisterReferrerPOJO>()
    /**
     * smsCode writes the response message here, while smsReCode writes the onSuccess result, so
     * the two flows can put different parts of the response into this field.
     */
    val smsCode = MutableLiveData<String>()
    val reg = MutableLiveData<RegisterPOJO>()
    /**
     * sign, signCode and signWeChat all call the same UserApi.sign endpoint with different
     * loginType values, and all three publish their LoginPOJO here.
     */
    val sign = MutableLiveData<LoginPOJO>()
    /**
     * forget and resetpw both publish their String result here, so one observer sees completions
     * from both flows.
     */
    val resetpw = MutableLiveData<String>()
    val setPw = MutableLiveData<String>()
    val setPaypw = MutableLiveData<String>()
    val resetPaypw = MutableLiveData<String>()
    //微信
    val checkWxCode = MutableLiveData<BindWeChatRPOJO>()

    /**
     * This holds the response message from addInvite. Kotlin lets it share that name with the
     * method below because one is a property and the other a function.
     */
    val addInvite = MutableLiveData<String>()
    /**添加邀请码，补充邀请码  */
    fun addInvite(inviteCode: String) {
        val params = HashMap<String, String>()
        params["inviteCode"] = inviteCode
        // observeOn(mainThread) matters because LiveData.value may only be set on the main thread;
        // setting it from an io thread would throw.
        ApiClient.create(UserApi::class.java).addInvite(params.toParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    // This publishes the wrapper's message, not its data payload, which is why
                    // onSuccess stays empty here.
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        addInvite.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**检查手机号是否已注册  */
    fun checkRegister(phone: String) {
        val params = HashMap<String, String>()
        params["phone"] = phone
        ApiClient.create(UserApi::class.java).checkRegister(params.toParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun onSuccess(result: Boolean) {
                        checkRegister.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**校验微信code*/
    fun checkWxCode(weChat: String) {
        val params = HashMap<String, String>()
        params["code"] = weChat
        //登录类型
        params["loginType"] = "2"
        // Unlike addInvite, checkRegister and checkInvite, this request is built with
        // toVersionParams.
        ApiClient.create(UserApi::class.java).checkWxRCode(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BindWeChatRPOJO>() {
                    override fun onResSuccess(t: BaseResponse<BindWeChatRPOJO>) {
                        super.onResSuccess(t)

                    }

                    override fun onSuccess(result: BindWeChatRPOJO) {
                        // checkWxCode receives the BindWeChatRPOJO payload only, not the wrapper's
                        // message.
                        checkWxCode.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**校验邀请码是否有效  */
    fun checkInvite(invite: String) {
        val params = HashMap<String, String>()
        params["inviteCode"] = invite
        params["inviteUsername"] = invite
        ApiClient.create(UserApi::class.java).checkInvite(params.toParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<RegisterReferrerPOJO>() {
                    // The referrer object from the response is published whole into checkInvite
                    // for the UI to read.
                    override fun onSuccess(result: RegisterReferrerPOJO) {
                        checkInvite.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**发送验证码 */
    fun smsCode(phone: String, state: Int) {
        val params = HashMap<String, String>()
        // One timestamp feeds both the signature and the timestamp field, so the hash covers
        // exactly the value sent. For example, t = 1234 gives timestamp "1234" and sign =
        // phoneMd5(phone, "1234").
        val t = System.currentTimeMillis()
        params["phone"] = phone
        params["sign"] = phoneMd5(phone, t.toString())
        // state is sent as its decimal string, so a state of 3 sends type "3". smsReCode is the
        // same request with type fixed at 3.
        params["type"] = state.toString()
        params["timestamp"] = t.toString()
        ApiClient.create(UserApi::class.java).smsCode(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onResSuccess(t: BaseResponse<String>) {
                        super.onResSuccess(t)
                        // The wrapper's message is published here rather than the payload, and
                        // onSuccess below is left empty.
                        smsCode.value = t.message
                    }

                    override fun onSuccess(result: String) {

                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**发送验证码 type = 3 */
    fun smsReCode(phone: String) {
        val params = HashMap<String, String>()
        val t = System.currentTimeMillis()
        params["phone"] = phone
        params["sign"] = phoneMd5(phone, t.toString())
        // Apart from the fixed type and publishing the onSuccess result instead of the message,
        // this request matches smsCode.
        params["type"] = "3"
        params["timestamp"] = t.toString()
        ApiClient.create(UserApi::class.java).smsCode(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        smsCode.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**注册  */
    fun reg(inviteCode: String, phone: String, smsCode: String,openId:String) {
        val params = HashMap<String, String>()
        params["inviteCode"] = inviteCode
        params["phone"] = phone
        params["smsCode"] = smsCode
        // uid is added only when openId is non-empty. TextUtils.isEmpty is true for both null and
        // length zero, so an empty openId leaves uid out of the request entirely.
        if (!TextUtils.isEmpty(openId))
            params["uid"] = openId

        ApiClient.create(UserApi::class.java).reg(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<RegisterPOJO>() {
                    override fun onResSuccess(t: BaseResponse<RegisterPOJO>) {
                        super.onResSuccess(t)
                    }

                    override fun onSuccess(result: RegisterPOJO) {
                        // Only the payload reaches reg; the onResSuccess override above adds
                        // nothing beyond its super call.
                        reg.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }

                })
    }

    /**登录  */
    fun sign(phone: String, password: String,openId:String) {
        val params = HashMap<String, String>()
        params["username"] = phone
        // The password goes through md5() before it enters the map, and the phone number fills
        // both username and phone.
        params["password"] = password.md5()
        params["phone"] = phone
        // This path sends loginType 1 with a password, signCode sends 2 with an SMS code and
        // signWeChat sends 4 with a token, all through the same sign call.
        params["loginType"] = "1"
        if (!TextUtils.isEmpty(openId))
            params["uid"] = openId
        ApiClient.create(UserApi::class.java).sign(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<LoginPOJO>() {

                    override fun onSuccess(result: LoginPOJO) {
                        sign.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }
    /**短信登录  */
    fun signCode(phone: String, code: String,openId:String) {
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["smsCode"] = code
        // No password or username is sent here; the server gets only the phone, the SMS code and,
        // when present, uid.
        params["loginType"] = "2"
        if (!TextUtils.isEmpty(openId))
            params["uid"] = openId
        ApiClient.create(UserApi::class.java).sign(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<LoginPOJO>() {

                    override fun onSuccess(result: LoginPOJO) {
                        sign.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**微信登录  */
    fun signWeChat(token: String) {
        val params = HashMap<String, String>()
        // Only the token and loginType go out on this path, and no uid is added.
        params["token"] = token
        params["loginType"] = "4"
        ApiClient.create(UserApi::class.java).sign(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<LoginPOJO>() {

                    override fun onSuccess(result: LoginPOJO) {
                        sign.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**忘记密码  */
    fun forget(phone: String, password: String, smsCode: String) {
        val params = HashMap<String, String>()
        // The one password fills both newPassword and confirmPassword, each through md5(), so the
        // two fields always match.
        params["confirmPassword"] = password.md5()
        params["newPassword"] = password.md5()
        params["smsCode"] = smsCode
        // username receives the phone number, as in sign.
        params["username"] = phone
        ApiClient.create(UserApi::class.java).forget(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        resetpw.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**设置密码  */
    fun setpw(oldPass: String, password: String) {
        val params = HashMap<String, String>()
        // confirmPassword gets the new password and the password field gets oldPass, each through
        // md5().
        params["confirmPassword"] = password.md5()
        params["password"] = oldPass.md5()
        ApiClient.create(UserApi::class.java).setpw(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        setPw.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**修改密码  */
    fun resetpw(oldPass: String, password: String) {
        val params = HashMap<String, String>()
        // newPassword gets the new value and password the old one, each through md5(). Success
        // lands in resetpw, the same LiveData that forget uses.
        params["newPassword"] = password.md5()
        params["password"] = oldPass.md5()
        ApiClient.create(UserApi::class.java).resetpw(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {

                    override fun onSuccess(result: String) {
                        resetpw.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }

    /**设置支付密码  */
    fun setPaypw(payPassword: String) {
        val params = HashMap<String, String>()
        // A single input fills both payPassword and confirmPayPassword after md5(), so the
        // confirmation always matches.
        params["confirmPayPassword"] = payPassword.md5()
        params["payPassword"] = payPassword.md5()
        ApiClient.create(UserApi::class.java).setPaypw(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        setPaypw.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })
    }
    /**重置支付密码  */
    fun resetPaypw(payPassword: String, newPayPassword: String) {
        val params = HashMap<String, String>()
        // Both the current and the new payment passwords go through md5() before sending, and the
        // result lands in resetPaypw.
        params["payPassword"] = payPassword.md5()
        params["newPayPassword"] = newPayPassword.md5()
        ApiClient.create(UserApi::class.java).resetPaypw(params.toVersionParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(result: String) {
                        resetPaypw.value = result
                    }

                    override fun onErr(err: String) {
                        errMsg.value = err
                    }
                })

    }

}
