/*
 * Gson model of the cart item returned by the add request, with each property bound by
 * SerializedName to the JSON key of the same name. ShopDetailViewModel receives it only inside a
 * BaseResponse and publishes that wrapper's message, not these fields.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Property types decide the parsing: sp1, sp2 and sp3 are Any, so Gson fills them with whatever
 * JSON value arrives, such as a String, a Double, a map or a list.
 */
data class AddResultPOJO(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("price")
    val price: Double,
    @SerializedName("productAttr")
    val productAttr: String,
    @SerializedName("productBrand")
    val productBrand: String,
    @SerializedName("productCategoryId")
    val productCategoryId: Int,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productPic")
    val productPic: String,
    @SerializedName("productSkuCode")
    val productSkuCode: String,
    @SerializedName("productSkuId")
    val productSkuId: Int,
    @SerializedName("productSn")
    val productSn: String,
    @SerializedName("productSubTitle")
    val productSubTitle: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("sp1")
    val sp1: Any,
    @SerializedName("sp2")
    val sp2: Any,
    @SerializedName("sp3")
    val sp3: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String
)
