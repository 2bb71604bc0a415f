/*
 * Carries paging parameters that Gson decodes from JSON: a nested search bean, three ordering
 * fields, and the page number, page size and start position as integers.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName

/**
 * The nested baseSearchBean is parsed as a BaseSearchBean, while orders, orderProperty and
 * orderDirection stay in Gson's generic form.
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
