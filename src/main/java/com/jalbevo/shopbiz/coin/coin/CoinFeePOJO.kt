/*
 * Holds one page of coin fee records as parsed by Gson: content fills the list and totalPages sets
 * the activity's load-more limit.
 */
package com.jalbevo.shopbiz.coin.coin

import com.google.gson.annotations.SerializedName

data class CoinFeePOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<CoinFee>,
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
