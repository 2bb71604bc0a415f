/*
 * Carries one page of sub-branch results parsed by Gson: the SubBranch items plus page number,
 * size, total count and total pages.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch.bean

import com.google.gson.annotations.SerializedName

 data class SubBranchPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<SubBranch>,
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
