package com.jalbevo.shopbiz.coin.order.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 商品订单详情POJO
 */
data class CoinOrderDetailPOJO(
    @SerializedName("attrType") val attrType: String,
    @SerializedName("deliveryCompany") val deliveryCompany: String,
    @SerializedName("deliveryMessage") val deliveryMessage: String,
    @SerializedName("deliverySn") val deliverySn: String,
    @SerializedName("deliveryUploadDate")val deliveryUploadDate :String,//物流时间
    @SerializedName("extraPrice") val extraPrice: String,
    @SerializedName("freightAmount") val freightAmount: String,
    @SerializedName("id") val id: String,
    @SerializedName("integralPrice") val integralPrice: String,
    @SerializedName("orderSn") val orderSn: String,
    @SerializedName("originalPrice") val originalPrice: String,//原价
    @SerializedName("payAmount") val payAmount: String,
    @SerializedName("payMethod") val payMethod: Int,
    @SerializedName("payPlugin") val payPlugin: String,
    @SerializedName("payReqJson") val payReqJson: String,
    @SerializedName("payType") val payType: Int,
    @SerializedName("productAttr") val productAttr: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("productPic") val productPic: String,
    @SerializedName("productPrice") val productPrice: String,
    @SerializedName("productQuantity") val productQuantity: String,
    @SerializedName("productZone") val productZone: String,
    @SerializedName("receiverCity") val receiverCity: String,
    @SerializedName("receiverDetailAddress") val receiverDetailAddress: String,
    @SerializedName("receiverName") val receiverName: String,
    @SerializedName("receiverPhone") val receiverPhone: String,
    @SerializedName("receiverProvince") val receiverProvince: String,
    @SerializedName("receiverRegion") val receiverRegion: String,
    @SerializedName("refundStatus") val refundStatus: Int,//退款状态
    @SerializedName("refundStatusName") val refundStatusName: String,//退款状态文本
    @SerializedName("status") val status: Int,
    @SerializedName("statusName") val statusName: String,//状态文本
    @SerializedName("tradeSn") val tradeSn: String,
    @SerializedName("useIntegral") val useIntegral: Double,
    @SerializedName("waitTime") val waitTime: String,
    @SerializedName("createTime") val createTime: Long,//创建时间
    @SerializedName("deliveryTime") val deliveryTime: Long
)
