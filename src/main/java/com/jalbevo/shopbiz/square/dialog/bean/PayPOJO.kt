/*
 * Same JSON keys as PayOrderPOJO, but payData decodes into PayRData instead.
 */
package com.jalbevo.shopbiz.square.dialog.bean

import com.google.gson.annotations.SerializedName

data class PayPOJO(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("payData")
    val payData: PayRData
)
