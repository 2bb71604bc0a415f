/*
 * Maps one page of a Gson-parsed paged response, whose content list holds GoldVipList records next
 * to its paging counts.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName

/**
 * baseSearch is typed Any, so Gson stores whatever JSON shape it receives there.
 */
data class GoldVipListPOJO(
        @SerializedName("baseSearch")
        val baseSearch: Any,
        @SerializedName("content")
        val content: List<GoldVipList>,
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
