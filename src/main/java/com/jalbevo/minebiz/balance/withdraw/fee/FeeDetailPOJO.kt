/*
 * Gson model of one paged fee-record response: the content list holds the FeeDetail rows that
 * FeeItemAdapter shows, next to page number, page size, totals and a nested Pageable.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

import com.google.gson.annotations.SerializedName

data class FeeDetailPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<FeeDetail>,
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
