/*
 * Holds one page of order items that Gson decodes from JSON, with paging details nested in
 * pageable.
 */
package com.jalbevo.minebiz.order.bean

import com.google.gson.annotations.SerializedName

/**
 * Because baseSearch is typed Any, Gson keeps whatever JSON shape arrives there.
 */
data class OrderItemPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<OrderItem>,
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
)
