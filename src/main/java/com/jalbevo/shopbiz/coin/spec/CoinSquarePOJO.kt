/*
 * Gson-mapped pricing and spec data for one product SKU, with every amount carried as a string.
 * The single fields hold one-item amounts and the total fields hold multi-item amounts, while
 * payMethod chooses cash, points or both.
 */
package com.jalbevo.shopbiz.coin.spec

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin, but Gson fills fields by reflection, so a key missing from
 * the JSON can still leave one null at runtime.
 */
data class CoinSquarePOJO(

    @SerializedName("canUseIntegral") val canUseIntegral: String,
    @SerializedName("extraPrice") val extraPrice: String,
    @SerializedName("integralPrice") val integralPrice: String, // 多件时的积分价
    @SerializedName("name") val name: String,
    @SerializedName("num") val num: String,
    @SerializedName("originalPrice") val originalPrice: String,
    @SerializedName("payAmount") val payAmount: String, // 单件时的现金支付
    @SerializedName("payMethod") val payMethod: Int, // 1现金 2积分 3现金加积分
    @SerializedName("pic") val pic: String,
    @SerializedName("productId") val productId: Int,
    @SerializedName("singleIntegralAmount") val singleIntegralAmount: String, //  单件电子券价格
    @SerializedName("singleProductAmount") val singleProductAmount: String, // 单件商品的现金金额
    @SerializedName("skuCode") val skuCode: String,

    @SerializedName("skuId") val skuId: String,
    @SerializedName("specValues") val specValues: String,
    @SerializedName("totalFreightAmount") val totalFreightAmount: String,
    @SerializedName("totalIntegralAmount") val totalIntegralAmount: String, // 多件时的电子券~针对电子券
    @SerializedName("totalProductAmount") val totalProductAmount: String // 多件时的金额 ~ 针对支付金额

)
