/*
 * Holds one page of message entries read by Gson, together with the page number, page size and
 * totals sent with it.
 */
package com.jalbevo.shopbiz.message.bean

import com.google.gson.annotations.SerializedName

/**
 * The content property carries the MessageItem list, and pageable nests a Pageable object that has
 * its own page number and size.
 */
data class MessageItemPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<MessageItem>,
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
