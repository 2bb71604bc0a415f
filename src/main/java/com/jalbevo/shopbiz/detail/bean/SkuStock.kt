/*
 * Holds one SKU's stock, price and spec record as Gson reads it from JSON, with each property
 * bound to the key named in its SerializedName annotation.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any accept whatever JSON value arrives, so Gson fills them with its own default
 * types, such as a Double for a number or a map for an object. Price, promotionPrice and sale stay
 * as text and must be parsed before any arithmetic.
 */
data class SkuStock(
    @SerializedName("createTime")
    val createTime: Any,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("id")
    val id: String,
    @SerializedName("lockStock")
    val lockStock: Any,
    @SerializedName("lowStock")
    val lowStock: Int,
    @SerializedName("modifyTime")
    val modifyTime: Any,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("productCode")
    val productCode: Any,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("promotionPrice")
    val promotionPrice: String,
    @SerializedName("pv")
    val pv: String,
    @SerializedName("sale")
    val sale: String,  //已售
    @SerializedName("skuCode")
    val skuCode: String,
    @SerializedName("sp1")
    val sp1: Any,
    @SerializedName("sp2")
    val sp2: Any,
    @SerializedName("sp3")
    val sp3: Any,
    @SerializedName("specIds")
    val specIds: String,
    @SerializedName("specValues")
    val specValues: String,
    @SerializedName("specsValueJson")
    val specsValueJson: String,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("stockType")
    val stockType: Any,
    @SerializedName("virtualStock")
    val virtualStock: Any
)
