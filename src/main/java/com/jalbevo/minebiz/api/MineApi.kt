/*
 * Retrofit interface for the mine module's backend calls. Each method builds a POST to a path
 * relative to the Retrofit base URL and returns a cold Observable, so the request is sent on
 * subscribe and sent again on each new subscription. Responses pass through
 * CustomGsonConverterFactory, which drops data whenever code is not 0, so on a refused request the
 * typed data field gets no value from the JSON.
 */
package com.jalbevo.minebiz.api

import com.jalbevo.minebiz.address.data.AddressPojo
import com.jalbevo.minebiz.balance.bank.bean.AddBankPOJO
import com.jalbevo.minebiz.balance.bean.MyBankListPOJO
import com.jalbevo.minebiz.balance.bean.MyFeePOJO
import com.jalbevo.minebiz.balance.bean.SelectBankPOJO
import com.jalbevo.minebiz.balance.withdraw.bean.WithdrawInitPOJO
import com.jalbevo.minebiz.balance.withdraw.detail.WithdrawListPOJO
import com.jalbevo.minebiz.balance.withdraw.fee.FeeDetailPOJO
import com.jalbevo.minebiz.balance.withdraw.subbranch.bean.SubBranchPOJO
import com.jalbevo.minebiz.business.bean.BusinessPOJO
import com.jalbevo.minebiz.business.bean.InviteListPOJO
import com.jalbevo.minebiz.coupon.bean.CouponItemPOJO
import com.jalbevo.minebiz.mine.bean.CityBeanPOJO
import com.jalbevo.minebiz.mine.bean.MineSpanCountPOJO
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.minebiz.mine.gold.bean.GoldVipActivatePOJO
import com.jalbevo.minebiz.mine.gold.bean.GoldVipListPOJO
import com.jalbevo.minebiz.mine.vip.bean.VipPayPOJO
import com.jalbevo.minebiz.order.bean.OrderItemPOJO
import com.jalbevo.minebiz.order.detail.bean.OrderDetailPOJO
import com.jalbevo.minebiz.order.detail.bean.PayOrderPOJO
import com.jalbevo.minebiz.order.detail.trans.TransInfoPOJO
import com.jalbevo.minebiz.setting.BindWeChatPOJO
import com.jalbevo.core.net.BaseResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The backend's mine endpoints (ApiClient.host + path); each takes the JSON body that
 * toParams/toVersionParams make and answers the {code, message, data} envelope.
 */
interface MineApi {
    /**
     * Every method but setPhoto takes a RequestBody built beforehand, so the caller sets the JSON
     * and its content type, not Retrofit.
     */
    @POST("mine/activate") fun activate(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * Adding answers the saved address as AddressPojo, unlike editReceiver, which answers a
     * String.
     */
    @POST("mine/addReceiver") fun addReceiver(@Body body: RequestBody): Observable<BaseResponse<AddressPojo>>
    @POST("mine/bindBankCard") fun bindBankCard(@Body body: RequestBody): Observable<BaseResponse<AddBankPOJO>>
    @POST("mine/business") fun business(@Body body: RequestBody): Observable<BaseResponse<BusinessPOJO>>
    @POST("mine/cancel") fun cancel(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/changeDefaultBankCard") fun changeDefaultBankCard(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/checkWxCode") fun checkWxCode(@Body body: RequestBody): Observable<BaseResponse<BindWeChatPOJO>>
    @POST("mine/confirmOrder") fun confirmOrder(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * The path "mine/delete" is separate from "mine/deleteReceiver" and "mine/deleteBankCard", and
     * each method name mirrors the last segment of its path.
     */
    @POST("mine/delete") fun delete(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/deleteBankCard") fun deleteBankCard(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/deleteReceiver") fun deleteReceiver(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * This answers a bare List, whereas list answers a single OrderItemPOJO object.
     */
    @POST("mine/deliveryList") fun deliveryList(@Body body: RequestBody): Observable<BaseResponse<List<TransInfoPOJO>>>
    @POST("mine/detail") fun detail(@Body body: RequestBody): Observable<BaseResponse<OrderDetailPOJO>>
    @POST("mine/editReceiver") fun editReceiver(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/feeList") fun feeList(@Body body: RequestBody): Observable<BaseResponse<FeeDetailPOJO>>
    @POST("mine/getBankList") fun getBankList(@Body body: RequestBody): Observable<BaseResponse<List<SelectBankPOJO>>>
    @POST("mine/getReceiver") fun getReceiver(@Body body: RequestBody): Observable<BaseResponse<AddressPojo>>
    /**
     * The path is relative: with a base URL ending in "/api/", this posts to "/api/mine/list".
     */
    @POST("mine/list") fun list(@Body body: RequestBody): Observable<BaseResponse<OrderItemPOJO>>
    @POST("mine/listBranchBank") fun listBranchBank(@Body body: RequestBody): Observable<BaseResponse<SubBranchPOJO>>
    @POST("mine/my") fun my(@Body body: RequestBody): Observable<BaseResponse<MyFeePOJO>>
    @POST("mine/myActivate") fun myActivate(@Body body: RequestBody): Observable<BaseResponse<GoldVipActivatePOJO>>
    @POST("mine/myActivateList") fun myActivateList(@Body body: RequestBody): Observable<BaseResponse<GoldVipListPOJO>>
    /**
     * myBankCardList and getBankList both answer Lists, but of different types, MyBankListPOJO and
     * SelectBankPOJO.
     */
    @POST("mine/myBankCardList") fun myBankCardList(@Body body: RequestBody): Observable<BaseResponse<List<MyBankListPOJO>>>
    @POST("mine/myCoupon") fun myCoupon(@Body body: RequestBody): Observable<BaseResponse<CouponItemPOJO>>
    @POST("mine/myInvite") fun myInvite(@Body body: RequestBody): Observable<BaseResponse<InviteListPOJO>>
    @POST("mine/myOrderCount") fun myOrderCount(@Body body: RequestBody): Observable<BaseResponse<MineSpanCountPOJO>>
    @POST("mine/myReceiverList") fun myReceiverList(@Body body: RequestBody): Observable<BaseResponse<List<AddressPojo>>>
    /**
     * The lower-case "myinfo" differs from camelCase paths such as myOrderCount, and paths are
     * case-sensitive strings.
     */
    @POST("mine/myinfo") fun myinfo(@Body body: RequestBody): Observable<BaseResponse<MineInfoPojo>>
    @POST("mine/refund") fun refund(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * repayOrder answers a PayOrderPOJO model, whereas confirmOrder, cancel and refund answer only
     * a String.
     */
    @POST("mine/repayOrder") fun repayOrder(@Body body: RequestBody): Observable<BaseResponse<PayOrderPOJO>>
    @POST("mine/saveMoney") fun saveMoney(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/setInfo") fun setInfo(@Body body: RequestBody): Observable<BaseResponse<String>>
    /**
     * This is the only multipart call. It sends one file Part and no JSON body, so no other fields
     * travel in the body.
     */
    @Multipart @POST("mine/setPhoto") fun setPhoto(@Part file: MultipartBody.Part): Observable<BaseResponse<String>>
    @POST("mine/unboundWX") fun unboundWX(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/userAreaAgent") fun userAreaAgent(@Body body: RequestBody): Observable<BaseResponse<List<CityBeanPOJO>>>
    /**
     * Endpoints typed BaseResponse<String>, such as verified, carry no model, so callers get at
     * most the String data and the envelope's message.
     */
    @POST("mine/verified") fun verified(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/vip") fun vip(@Body body: RequestBody): Observable<BaseResponse<VipPayPOJO>>
    @POST("mine/withdraw") fun withdraw(@Body body: RequestBody): Observable<BaseResponse<String>>
    @POST("mine/withdrawInit") fun withdrawInit(@Body body: RequestBody): Observable<BaseResponse<WithdrawInitPOJO>>
    /**
     * withdrawList answers one WithdrawListPOJO object, while deliveryList and myBankCardList
     * answer bare Lists. The Gson type comes from this generic return type.
     */
    @POST("mine/withdrawList") fun withdrawList(@Body body: RequestBody): Observable<BaseResponse<WithdrawListPOJO>>
}
