/*
 * Holds a payment reply parsed by Gson: order id, a VipPayPOJO payload and an integer status.
 */
package com.jalbevo.minebiz.order.detail.bean

import com.google.gson.annotations.SerializedName
import com.jalbevo.minebiz.mine.vip.bean.VipPayPOJO

data class PayOrderPOJO(
    @SerializedName("orderId")
    val orderId: Int,
    @SerializedName("payData")
    val payData: VipPayPOJO,
    @SerializedName("status")
    val status: Int
)
