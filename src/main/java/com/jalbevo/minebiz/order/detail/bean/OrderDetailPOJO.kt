/*
 * Models one order's detail as Gson reads it from JSON, each property bound to the key named in
 * its @SerializedName annotation. It groups pricing, delivery, receiver address, payment and
 * status data with the order's line items in orderItemVOS.
 */
package com.jalbevo.minebiz.order.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is read-only and non-null, yet Gson can fill fields without calling this
 * constructor, so a key missing from the JSON may still leave a String or List null at runtime.
 * Money types differ: couponAmount is an Int while payAmount, totalAmount and freightAmount are
 * Double, and waitTime arrives as a String.
 */
data class OrderDetailPOJO(
        @SerializedName("couponAmount")
        val couponAmount: Int,
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("deliveryCompany")
        val deliveryCompany: String,
        @SerializedName("deliverySn")
        val deliverySn: String,
        @SerializedName("deliveryTime")
        val deliveryTime: Long,
        @SerializedName("deliveryMessage")
        val deliveryMessage: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("orderItemVOS")
        val orderItemVOS: List<OrderItemVOS>,
        @SerializedName("orderSn")
        val orderSn: String,
        @SerializedName("payAmount")
        val payAmount: Double,
        @SerializedName("payPlugin")
        val payPlugin: String,
        @SerializedName("payReqJson")
        val payReqJson: String,
        @SerializedName("payType")
        val payType: Int,
        @SerializedName("receiverCity")
        val receiverCity: String,
        @SerializedName("receiverDetailAddress")
        val receiverDetailAddress: String,
        @SerializedName("receiverName")
        val receiverName: String,
        @SerializedName("receiverPhone")
        val receiverPhone: String,
        @SerializedName("receiverProvince")
        val receiverProvince: String,
        @SerializedName("receiverRegion")
        val receiverRegion: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("statusName")
        val statusName: String,
        @SerializedName("totalAmount") //原价
        val totalAmount: Double,
        @SerializedName("freightAmount") //运费
        val freightAmount: Double,
        @SerializedName("tradeSn")
        val tradeSn: String,
        @SerializedName("waitTime")
        val waitTime: String // 待支付剩余时间
)
