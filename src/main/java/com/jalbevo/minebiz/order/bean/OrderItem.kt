/*
 * Describes one order as Gson maps it from JSON: its identifiers, payment data, a status code with
 * its display name, delivery details and a nested list of OrderItemVOS entries.
 */
package com.jalbevo.minebiz.order.bean

import com.google.gson.annotations.SerializedName

/**
 * The id and payAmount are kept as strings exactly as sent, while payType and status arrive as
 * integer codes.
 */
data class OrderItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("orderItemVOS")
    val orderItemVOS: List<OrderItemVOS>,
    @SerializedName("orderSn")
    val orderSn: String,
    @SerializedName("payAmount")
    val payAmount: String,
    @SerializedName("payPlugin")
    val payPlugin: String,
    @SerializedName("payReqJson")
    val payReqJson: String,
    @SerializedName("payType")
    val payType: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("statusName")
    val statusName: String,
    @SerializedName("deliveryCompany")
    val deliveryCompany: String,
    @SerializedName("deliverySn")
    val deliverySn: String
)
