/*
 * Holds one SKU's stock and pricing record as Gson reads it from JSON, each property bound to its
 * key through @SerializedName.
 */
package com.jalbevo.shopbiz.coin.detail

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection without running Kotlin's null checks, so a key missing from
 * the JSON leaves null even in non-null types. The Any fields take whatever Gson builds for the
 * value, such as a Double for a number or a map for an object, and prices stay unparsed strings.
 */
data class SkuStock(
    @SerializedName("createTime")
    val createTime: Any,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("extraPrice")
    val extraPrice: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("integralPrice")
    val integralPrice: String,
    @SerializedName("lockStock")
    val lockStock: Any,
    @SerializedName("modifyTime")
    val modifyTime: Any,
    @SerializedName("originalPrice")
    val originalPrice: String,
    @SerializedName("payMethod")
    val payMethod: Int,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("sale")
    val sale: Int,
    @SerializedName("skuCode")
    val skuCode: String,
    @SerializedName("specIds")
    val specIds: String,
    @SerializedName("specValues")
    val specValues: String,
    @SerializedName("specsValueJson")
    val specsValueJson: String,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("stockType")
    val stockType: Int,
    @SerializedName("virtualStock")
    val virtualStock: Int
)
