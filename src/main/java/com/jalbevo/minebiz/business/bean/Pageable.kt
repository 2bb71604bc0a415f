/*
 * Holds paging and sort settings as Gson reads them from JSON, with a nested BaseSearchBean.
 */
package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

/**
 * The three order fields are typed Any, so they hold whatever JSON value arrives.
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
