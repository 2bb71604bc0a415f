/*
 * Holds the paging details nested in each page response, giving page number, size and start
 * position. The search and ordering fields are typed Any, so Gson keeps whatever JSON shape
 * arrives.
 */
package com.jalbevo.shopbiz.coin.coin

import com.google.gson.annotations.SerializedName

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
