/*
 * Declares the user-account calls as a Retrofit interface; ApiClient.create builds an
 * implementation, as the test does for MineApi. Each method returns an Observable that sends its
 * POST only when subscribed, and sends it again on each new subscription. The type argument of
 * BaseResponse is what a BaseObserver hands to onSuccess. Most calls carry a String there,
 * checkRegister a Boolean, and reg, sign, checkInvite and checkWxRCode a typed object.
 */
package com.jalbevo.userbiz.api

import com.jalbevo.userbiz.identify.RegisterPOJO
import com.jalbevo.userbiz.login.bean.BindWeChatRPOJO
import com.jalbevo.userbiz.login.bean.LoginPOJO
import com.jalbevo.userbiz.register.RegisterReferrerPOJO
import com.jalbevo.core.net.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's user endpoints (ApiClient.host + path); each takes the JSON body that
 * toParams/toVersionParams make and answers the {code, message, data} envelope.
 */
interface UserApi {
    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's own path
     * (for example …/mall-web/user/addInvite). A leading slash would drop that path segment.
     */
    @POST("user/addInvite") fun addInvite(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/checkInvite") fun checkInvite(@Body body: RequestBody): Observable<BaseResponse<RegisterReferrerPOJO>>
    @POST("user/checkRegister") fun checkRegister(@Body body: RequestBody): Observable<BaseResponse<Boolean>>
    @POST("user/checkWxRCode") fun checkWxRCode(@Body body: RequestBody): Observable<BaseResponse<BindWeChatRPOJO>>
    @POST("user/forget") fun forget(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/reg") fun reg(@Body body: RequestBody): Observable<BaseResponse<RegisterPOJO>>
    @POST("user/resetPaypw") fun resetPaypw(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/resetpw") fun resetpw(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/setPaypw") fun setPaypw(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/setpw") fun setpw(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("user/sign") fun sign(@Body body: RequestBody): Observable<BaseResponse<LoginPOJO>>
    @POST("user/smsCode") fun smsCode(@Body body: RequestBody): Observable<BaseResponse<String>>
}
