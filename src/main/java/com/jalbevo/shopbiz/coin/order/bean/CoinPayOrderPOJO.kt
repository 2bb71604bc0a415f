/*
 * Gson model pairing a coin order's id and status code with its nested PayPOJO payment data.
 */
package com.jalbevo.shopbiz.coin.order.bean

import com.google.gson.annotations.SerializedName
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO

data class CoinPayOrderPOJO(
	@SerializedName("orderId")
	val orderId: Int,
	@SerializedName("payData")
	val payData: PayPOJO,
	@SerializedName("status")
	val status: Int
)
