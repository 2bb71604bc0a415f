/*
 * Wraps one page of CoinShop items together with the paging figures Gson reads from the response.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

/**
 * baseSearch is typed Any, so Gson turns a JSON object there into a map and a number into a
 * Double.
 */
data class CoinShopPOJO(
    @SerializedName("baseSearch")
    val baseSearch: Any,
    @SerializedName("content")
    val content: List<CoinShop>,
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
