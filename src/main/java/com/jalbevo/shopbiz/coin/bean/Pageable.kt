/*
 * Paging details nested inside CoinShopPOJO: a BaseSearchBean, sort settings and the page
 * position.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

/**
 * orderDirection, orderProperty and orders are typed Any, so Gson keeps whatever JSON shape
 * arrives, such as maps or lists.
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
