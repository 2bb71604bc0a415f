/*
 * Wraps a BaseSearchBean with paging and ordering values, all mapped by Gson from the keys named
 * in the annotations.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch.bean

import com.google.gson.annotations.SerializedName

/**
 * pageSize appears here as Int and also inside BaseSearchBean as Any. The two are separate fields.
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
