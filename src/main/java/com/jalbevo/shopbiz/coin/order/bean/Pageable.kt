/*
 * Gson model of the paging block inside CoinOrderItemPOJO; the Any-typed sort fields keep whatever
 * JSON shape arrives and must be cast before use.
 */
package com.jalbevo.shopbiz.coin.order.bean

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
