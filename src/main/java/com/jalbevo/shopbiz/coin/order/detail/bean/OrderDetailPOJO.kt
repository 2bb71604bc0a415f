/*
 * Holds one order's detail as Gson reads it from JSON: money amounts, the receiver's address split
 * into province, city, region and detail, delivery and payment data, status, and the list of
 * OrderItemVOS entries.
 */
package com.jalbevo.shopbiz.coin.order.detail.bean

import com.google.gson.annotations.SerializedName

data class OrderDetailPOJO(
    // 优惠券金额
    @SerializedName("couponAmount")
    val couponAmount: Int,
    // 创建时间
    @SerializedName("createTime")
    val createTime: Long,
    // 物流公司
    @SerializedName("deliveryCompany")
    val deliveryCompany: String,
    // 物流单号
    @SerializedName("deliverySn")
    val deliverySn: String,
    // 发货时间
    @SerializedName("deliveryTime")
    val deliveryTime: Long,
    // 物流状态内容
    @SerializedName("deliveryMessage")
    val deliveryMessage: String,
    // 订单ID
    @SerializedName("id")
    val id: Int,
    @SerializedName("orderItemVOS")
    val orderItemVOS: List<OrderItemVOS>,
    // 订单号
    @SerializedName("orderSn")
    val orderSn: String,
    // 实际支付金额
    @SerializedName("payAmount")
    val payAmount: Double,
    // 支付渠道
    @SerializedName("payPlugin")
    val payPlugin: String,
    // 支付发起参数
    @SerializedName("payReqJson")
    val payReqJson: String,
    // 支付类型
    @SerializedName("payType")
    val payType: Int,
    // 收货人所在城市
    @SerializedName("receiverCity")
    val receiverCity: String,
    // 收货人详细地址
    @SerializedName("receiverDetailAddress")
    val receiverDetailAddress: String,
    // 收货人姓名
    @SerializedName("receiverName")
    val receiverName: String,
    // 收货人手机号
    @SerializedName("receiverPhone")
    val receiverPhone: String,
    // 收货人所在省份
    @SerializedName("receiverProvince")
    val receiverProvince: String,
    // 收货人所在区县
    @SerializedName("receiverRegion")
    val receiverRegion: String,
    // 订单状态
    @SerializedName("status")
    val status: Int,
    // 订单状态名称
    @SerializedName("statusName")
    val statusName: String,
    // 交易总金额
    @SerializedName("totalAmount")
    val totalAmount: Double,
    // 运费
    @SerializedName("freightAmount")
    val freightAmount: Double,
    // 交易流水号
    @SerializedName("tradeSn")
    val tradeSn: String,
    // 等待时间
    @SerializedName("waitTime")
    val waitTime: String
)
