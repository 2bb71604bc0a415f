/*
 * Declares eighteen Retrofit POST calls under the shop/ path. Each returns an RxJava Observable
 * that sends nothing until it is subscribed, then emits the response as BaseResponse once or an
 * error. The type argument of BaseResponse decides how the data field is parsed.
 */
package com.jalbevo.shopbiz.api

import com.jalbevo.shopbiz.cart.bean.CartItemPOJO
import com.jalbevo.shopbiz.detail.bean.AddResultPOJO
import com.jalbevo.shopbiz.detail.bean.CouponPOJO
import com.jalbevo.shopbiz.detail.bean.MineSelfInfoPojo
import com.jalbevo.shopbiz.detail.bean.ShopDetailPOJO
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.entity.VersionPOJO
import com.jalbevo.shopbiz.index.sort.bean.ShopItemPOJO
import com.jalbevo.shopbiz.message.bean.MessageDetailPOJO
import com.jalbevo.shopbiz.message.bean.MessageItemPOJO
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.shopbiz.square.bean.SquarePOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.core.net.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's shop endpoints (ApiClient.host + path); each takes the JSON body that
 * toParams/toVersionParams make and answers the {code, message, data} envelope.
 */
interface ShopApi {
    @POST("shop/add") fun add(@Body body: RequestBody): Observable<BaseResponse<AddResultPOJO>>
    /**
     * cartClear, cartDelete and cartQuantity declare String data, so a cart change answers with at
     * most a text value, not an updated cart; cartList is the call that returns the cart model.
     */
    @POST("shop/cartClear") fun cartClear(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("shop/cartDelete") fun cartDelete(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("shop/cartList") fun cartList(@Body body: RequestBody): Observable<BaseResponse<CartItemPOJO>>
    @POST("shop/cartQuantity") fun cartQuantity(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * choiceCoupon declares a bare JSON array as its data, as do myDefaultReceiver and sortList.
     * For myDefaultReceiver that means the default address arrives as list entries, and the list
     * may be empty.
     */
    @POST("shop/choiceCoupon") fun choiceCoupon(@Body body: RequestBody): Observable<BaseResponse<List<CouponPOJO>>>
    @POST("shop/detail") fun detail(@Body body: RequestBody): Observable<BaseResponse<ShopDetailPOJO>>
    /**
     * Answers with MainIndexPOJO, the type whose ifor entries MainFragment.initPager turns into
     * goods-list tabs.
     */
    @POST("shop/init") fun init(@Body body: RequestBody): Observable<BaseResponse<MainIndexPOJO>>
    @POST("shop/list") fun list(@Body body: RequestBody): Observable<BaseResponse<ShopItemPOJO>>
    @POST("shop/messageDetail") fun messageDetail(@Body body: RequestBody): Observable<BaseResponse<MessageDetailPOJO>>
    @POST("shop/messageList") fun messageList(@Body body: RequestBody): Observable<BaseResponse<MessageItemPOJO>>
    @POST("shop/myDefaultReceiver") fun myDefaultReceiver(@Body body: RequestBody): Observable<BaseResponse<List<AddressShopPojo>>>
    @POST("shop/mySelfinfo") fun mySelfinfo(@Body body: RequestBody): Observable<BaseResponse<MineSelfInfoPojo>>
    /**
     * Same PayPOJO type as CoinApi.payOrder and repayOrder.
     */
    @POST("shop/payOrder") fun payOrder(@Body body: RequestBody): Observable<BaseResponse<PayPOJO>>
    /**
     * preOrder and preOrderUseDefaultCoupon share the SquarePOJO answer, so a caller reads either
     * result the same way. They differ only in endpoint and in the body the caller builds.
     */
    @POST("shop/preOrder") fun preOrder(@Body body: RequestBody): Observable<BaseResponse<SquarePOJO>>
    @POST("shop/preOrderUseDefaultCoupon") fun preOrderUseDefaultCoupon(@Body body: RequestBody): Observable<BaseResponse<SquarePOJO>>
    @POST("shop/sortList") fun sortList(@Body body: RequestBody): Observable<BaseResponse<List<SortItemPOJO>>>
    @POST("shop/versionUpdate") fun versionUpdate(@Body body: RequestBody): Observable<BaseResponse<VersionPOJO>>
}
