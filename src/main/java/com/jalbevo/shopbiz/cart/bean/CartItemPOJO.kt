package com.jalbevo.shopbiz.cart.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this page also requires the runtime baseSearch value to be Serializable.
 */
data class CartItemPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<CartItem>,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageable")
    val pageable: Pageable,
    @SerializedName("total")
    val total: Int,
    @SerializedName("totalPages")
    val totalPages: Int
):Serializable
