/*
 * Holds one order line item parsed by Gson; each @SerializedName fixes the JSON key, so renaming a
 * property leaves the mapping intact.
 */
package com.jalbevo.shopbiz.coin.order.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover all thirteen fields; refundStatusName is typed Any, so
 * it holds whatever JSON type arrives.
 */
data class  OrderItemVOS (

    @SerializedName("orderSn") val orderSn : String,
    @SerializedName("parentOrderSn") val parentOrderSn : String,
    @SerializedName("payAmount") val payAmount : Double,
    @SerializedName("productAttr") val productAttr : String,
    @SerializedName("productId") val productId : Int,
    @SerializedName("productName") val productName : String,
    @SerializedName("productPic") val productPic : String,
    @SerializedName("productPrice") val productPrice : Double,
    @SerializedName("productQuantity") val productQuantity : Int,
    @SerializedName("refundStatus") val refundStatus : Int,
    @SerializedName("refundStatusName") val refundStatusName : Any,
    @SerializedName("productZone") val productZone : Int,
    @SerializedName("status") val status : Int

)
