/*
 * Holds one shopping-cart line as decoded by Gson, with each JSON key bound to a property through
 * SerializedName, plus a local selection flag. Pages of these lines arrive in the content list of
 * CartItemPOJO.
 */
package com.jalbevo.shopbiz.cart.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelect has no SerializedName and defaults to false, so an item built in code starts
 * unselected. As the only var, it is the one property that can change after construction. Java
 * serialization of an item also requires the Any-typed sp1, sp2 and sp3 to hold Serializable
 * values at runtime.
 */
data class CartItem(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("productZone")
    val productZone: Int,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("price")
    val price: String,
    @SerializedName("productAttr")
    val productAttr: String,
    @SerializedName("productBrand")
    val productBrand: String,
    @SerializedName("productCategoryId")
    val productCategoryId: Int,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productPic")
    val productPic: String,
    @SerializedName("productSkuCode")
    val productSkuCode: String,
    @SerializedName("productSkuId")
    val productSkuId: String,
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
    val username: String,
    var isSelect: Boolean = false
): Serializable
