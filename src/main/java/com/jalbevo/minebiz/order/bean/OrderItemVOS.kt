/*
 * Describes one product line within an order, with each property filled by Gson from the JSON key
 * named in its SerializedName annotation.
 */
package com.jalbevo.minebiz.order.bean

import com.google.gson.annotations.SerializedName

/**
 * Amount and quantity are strings, so they must be parsed before arithmetic; refundStatus carries
 * a numeric code and refundStatusName its text.
 */
data class OrderItemVOS(
    @SerializedName("payAmount")
    val payAmount: String,
    @SerializedName("productAttr")
    val productAttr: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productPic")
    val productPic: String,
    @SerializedName("productQuantity")
    val productQuantity: String,
    @SerializedName("refundStatus")
    val refundStatus: Int,
    @SerializedName("productZone")
    val productZone: Int,
    @SerializedName("refundStatusName")
    val refundStatusName: String
)
