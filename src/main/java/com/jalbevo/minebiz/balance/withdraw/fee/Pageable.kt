/*
 * Gson model of the paging block nested in FeeDetailPOJO: page number, page size, start position
 * and ordering fields, with the loosely typed entries declared as Any.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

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
