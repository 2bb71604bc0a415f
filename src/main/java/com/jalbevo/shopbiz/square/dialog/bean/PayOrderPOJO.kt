/*
 * Gson wrapper that pairs an order id with its PayData under the payData key.
 */
package com.jalbevo.shopbiz.square.dialog.bean

import com.google.gson.annotations.SerializedName

data class PayOrderPOJO(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("payData")
    val payData: PayData
)
