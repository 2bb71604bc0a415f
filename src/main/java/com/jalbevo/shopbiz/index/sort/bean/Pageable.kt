/*
 * Paging state of a search result (page number, size, start position, ordering) with its filter
 * nested as baseSearchBean.
 */
package com.jalbevo.shopbiz.index.sort.bean

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave pageNumber, pageSize and startPos at 0.
 */
data class Pageable(
    @SerializedName("baseSearchBean") val baseSearchBean: BaseSearchBean,
    @SerializedName("orderDirection") val orderDirection: Any,
    @SerializedName("orderProperty") val orderProperty: Any,
    @SerializedName("orders") val orders: Any,
    @SerializedName("pageNumber") val pageNumber: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("startPos") val startPos: Int
)
