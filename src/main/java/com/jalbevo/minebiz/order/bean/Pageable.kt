/*
 * Holds the paging details that Gson decodes into OrderItemPOJO.pageable.
 */
package com.jalbevo.minebiz.order.bean

import com.google.gson.annotations.SerializedName

/**
 * The three ordering fields are typed Any, so Gson keeps their raw JSON shape.
 */
data class Pageable(
    @SerializedName("baseSearchBean")
    val baseSearchBean: BaseSearchBean,
    @SerializedName("orderDirection")
    val orderDirection: Any,
    @SerializedName("orderProperty")
    val orderProperty: Any,
    @SerializedName("orders")
    val orders: Any,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("startPos")
    val startPos: Int
)
