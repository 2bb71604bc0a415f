/*
 * Holds one product entry parsed by Gson, with each property bound to the JSON key of the same
 * name; most prices arrive as strings, but vipPrice and originalPrice are Doubles.
 */
package com.jalbevo.shopbiz.index.sort.bean

import com.google.gson.annotations.SerializedName

data class ShopItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("offerPrice") val offerPrice: String,
    @SerializedName("pic") val pic: String,
    @SerializedName("price") val price: String,
    @SerializedName("productZone") val productZone: Int,
    @SerializedName("sale") val sale: String,
    @SerializedName("subTitle") val subTitle: String,
    @SerializedName("vipPrice") val vipPrice: Double,
    @SerializedName("originalPrice") val originalPrice: Double
)
