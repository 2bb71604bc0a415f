/*
 * Declares sixteen Retrofit POST calls under the coin/ path. Each returns an RxJava Observable
 * that sends nothing until it is subscribed, then emits the response as BaseResponse once or an
 * error. The type argument decides what the data field is read as.
 */
package com.jalbevo.shopbiz.api

import com.jalbevo.shopbiz.coin.bean.CoinIntegralPOJO
import com.jalbevo.shopbiz.coin.bean.CoinShopPOJO
import com.jalbevo.shopbiz.coin.bean.GoldCoinMissionIntegralPOJO
import com.jalbevo.shopbiz.coin.coin.CoinFeePOJO
import com.jalbevo.shopbiz.coin.detail.CoinDetailPOJO
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderDetailPOJO
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemPOJO
import com.jalbevo.shopbiz.coin.order.detail.trans.CoinTransInfoPOJO
import com.jalbevo.shopbiz.coin.spec.CoinSquarePOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.core.net.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's coin endpoints (ApiClient.host + path); each takes the JSON body that
 * toParams/toVersionParams make and answers the {code, message, data} envelope.
 */
interface CoinApi {
    /**
     * Five calls here (cancel, confirmOrder, delete, refund, sign) declare String data, so
     * whatever data they return is read as text, not as a model.
     */
    @POST("coin/cancel") fun cancel(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("coin/confirmOrder") fun confirmOrder(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("coin/delete") fun delete(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * Only deliveryList declares a bare list as its data. The other list-like calls (integralLog,
     * list, orderList) wrap their rows in a single object.
     */
    @POST("coin/deliveryList") fun deliveryList(@Body body: RequestBody): Observable<BaseResponse<List<CoinTransInfoPOJO>>>
    @POST("coin/detail") fun detail(@Body body: RequestBody): Observable<BaseResponse<CoinDetailPOJO>>
    @POST("coin/getMissionIntegral") fun getMissionIntegral(@Body body: RequestBody): Observable<BaseResponse<GoldCoinMissionIntegralPOJO>>
    @POST("coin/integralLog") fun integralLog(@Body body: RequestBody): Observable<BaseResponse<CoinFeePOJO>>
    @POST("coin/list") fun list(@Body body: RequestBody): Observable<BaseResponse<CoinShopPOJO>>
    @POST("coin/myIntegral") fun myIntegral(@Body body: RequestBody): Observable<BaseResponse<CoinIntegralPOJO>>
    @POST("coin/orderDetail") fun orderDetail(@Body body: RequestBody): Observable<BaseResponse<CoinOrderDetailPOJO>>
    @POST("coin/orderList") fun orderList(@Body body: RequestBody): Observable<BaseResponse<CoinOrderItemPOJO>>
    /**
     * payOrder and repayOrder share the PayPOJO answer type with ShopApi.payOrder, so code reading
     * a PayPOJO works for any of the three.
     */
    @POST("coin/payOrder") fun payOrder(@Body body: RequestBody): Observable<BaseResponse<PayPOJO>>
    @POST("coin/preOrder") fun preOrder(@Body body: RequestBody): Observable<BaseResponse<CoinSquarePOJO>>
    @POST("coin/refund") fun refund(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("coin/repayOrder") fun repayOrder(@Body body: RequestBody): Observable<BaseResponse<PayPOJO>>
    @POST("coin/sign") fun sign(@Body body: RequestBody): Observable<BaseResponse<String>>
}
