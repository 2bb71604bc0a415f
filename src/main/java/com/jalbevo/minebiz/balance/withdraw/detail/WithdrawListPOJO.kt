/*
 * Gson model of one page of withdrawal records. MineWithdrawListActivity reads only content, shown
 * as rows, and totalPages, which caps load-more.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

import com.google.gson.annotations.SerializedName

data class WithdrawListPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<Content>,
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
