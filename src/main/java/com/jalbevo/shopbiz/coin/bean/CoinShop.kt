/*
 * Describes one shop item as Gson reads it, with its prices, stock counts, picture and codes;
 * CoinShopPOJO carries a page of these in its content list.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

data class CoinShop(
    @SerializedName("attrType")
    val attrType: Int,
    @SerializedName("extraPrice")
    val extraPrice: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("integralPrice")
    val integralPrice: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("originalPrice")
    val originalPrice: String,
    @SerializedName("payMethod")
    val payMethod: Int,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("productSn")
    val productSn: String,
    @SerializedName("sale")
    val sale: String,
    @SerializedName("skuCode")
    val skuCode: String,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("stockType")
    val stockType: Int,
    @SerializedName("virtualStock")
    val virtualStock: Int
)
