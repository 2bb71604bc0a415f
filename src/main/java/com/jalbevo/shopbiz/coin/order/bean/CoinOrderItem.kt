package com.jalbevo.shopbiz.coin.order.bean

import com.google.gson.annotations.SerializedName

//订单信息
data class CoinOrderItem(
    @SerializedName("attrType")
    val attrType: String,
    @SerializedName("deliveryCompany")
    val deliveryCompany: String,
    @SerializedName("deliverySn")
    val deliverySn: String,
    @SerializedName("extraPrice")
    val extraPrice: String,//"额外价格"
    @SerializedName("freightAmount")
    val freightAmount: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("integralPrice")
    val integralPrice: String, //"所需币数"
    @SerializedName("orderSn")
    val orderSn: String,
    @SerializedName("originalPrice")
    val originalPrice: String,
    @SerializedName("payAmount")
    val payAmount: String,
    @SerializedName("payMethod")
    val payMethod: Int,
    @SerializedName("payPlugin")
    val payPlugin: String, //"支付插件/通道"
    @SerializedName("payReqJson")
    val payReqJson: String, //"支付请求信息"
    @SerializedName("payType")
    val payType: Int,
    @SerializedName("price")
    val price: String,
    @SerializedName("productAttr")
    val productAttr: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productPic")
    val productPic: String,
    @SerializedName("productPrice")
    val productPrice: String,
    @SerializedName("productQuantity")
    val productQuantity: String,
    @SerializedName("productZone")
    val productZone: Int,
    @SerializedName("refundStatus")
    val refundStatus: Int,
    @SerializedName("refundStatusName")
    val refundStatusName: String, //"退款单状态"
    @SerializedName("status")
    val status: Int,
    @SerializedName("statusName")
    val statusName: String, //"状态转译"
    @SerializedName("useIntegral")
    val useIntegral: Double
)
