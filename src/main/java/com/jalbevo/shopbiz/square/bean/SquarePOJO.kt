/*
 * Describes a whole priced order from JSON: a list of Commodity line items, a CouponPOJO, and
 * order-level amounts for freight, coupon, VIP discounts, payment and totals.
 */
package com.jalbevo.shopbiz.square.bean

import com.google.gson.annotations.SerializedName
import com.jalbevo.shopbiz.detail.bean.CouponPOJO

/**
 * Gson builds the nested commoditys entries and coupon as Commodity and CouponPOJO objects, going
 * by the declared property types.
 */
data class SquarePOJO(
        @SerializedName("commoditys")
        val commoditys: List<Commodity>, // 商品
        @SerializedName("coupoAmount")
        val coupoAmount: Double,
        @SerializedName("coupon")
        val coupon: CouponPOJO,
        @SerializedName("freightTotalAmount")
        val freightTotalAmount: Double,
        @SerializedName("ordTotalAmount")
        val ordTotalAmount: Double,
        @SerializedName("payAmount")
        val payAmount: Double,
        @SerializedName("specTotalAmount")
        val specTotalAmount: Double,
        @SerializedName("totalAmount")
        val totalAmount: Double,
        @SerializedName("vipOrdDiscountAmount")
        val vipOrdDiscountAmount: Double,
        @SerializedName("vipSpecDiscountAmount")
        val vipSpecDiscountAmount: Double
)
