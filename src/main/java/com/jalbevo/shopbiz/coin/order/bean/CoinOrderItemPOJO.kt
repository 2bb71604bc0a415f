/*
 * Gson model of one page of coin order results: content holds the page's CoinOrderItem entries,
 * while total and totalPages describe the whole result set.
 */
package com.jalbevo.shopbiz.coin.order.bean

import com.google.gson.annotations.SerializedName

data class CoinOrderItemPOJO(
	@SerializedName("baseSearch")
	val baseSearch: Any,
	@SerializedName("content")
	val content: List<CoinOrderItem>,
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
