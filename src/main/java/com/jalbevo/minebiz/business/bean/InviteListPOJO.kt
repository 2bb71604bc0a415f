/*
 * Gson-mapped page of invited-member records: content holds one page of InviteItem entries, and
 * the counts place that page within the full result.
 */
package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

/**
 * baseSearch is typed Any, so Gson fills it with generic maps, lists, numbers or strings that
 * callers must cast.
 */
data class InviteListPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<InviteItem>,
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
