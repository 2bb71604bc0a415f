/*
 * Holds one priced line item of an order as Gson reads it from JSON, with each property bound by
 * @SerializedName to the JSON key of the same name. Per-unit amounts, whose names begin with
 * signle or single, sit beside amounts whose names begin with total, alongside quantity, sku and
 * product identifiers.
 */
package com.jalbevo.shopbiz.square.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a read-only val. totalAmount is typed String while every other amount here is
 * Double, so its JSON value lands in a String.
 */
data class Commodity(
        @SerializedName("num")
        val num: Int,
        @SerializedName("payAmount")
        val payAmount: Double,
        @SerializedName("pic")
        val pic: String,
        @SerializedName("productId")
        val productId: Int,
        @SerializedName("productZone")
        val productZone: Int,
        @SerializedName("signleAmount")
        val signleAmount: Double,
        @SerializedName("signleDiscountAmount")
        val signleDiscountAmount: Double,
        @SerializedName("singleCouponDividAmount")
        val singleCouponDividAmount: Double,
        @SerializedName("singleFreightAmount")
        val singleFreightAmount: Double,
        @SerializedName("skuId")
        val skuId: Int,
        @SerializedName("specValues")
        val specValues: String,
        @SerializedName("totalAmount")
        val totalAmount: String,
        @SerializedName("totalCouponDividAmount")
        val totalCouponDividAmount: Double,
        @SerializedName("totalDiscountAmount")
        val totalDiscountAmount: Double,
        @SerializedName("totalFreightAmount")
        val totalFreightAmount: Double
)
