/*
 * Wraps one page of product results as Gson maps it, with the ShopItem list in content alongside
 * page number, page size, total count and total pages.
 */
package com.jalbevo.shopbiz.index.sort.bean

import com.google.gson.annotations.SerializedName

data class ShopItemPOJO(
    @SerializedName("baseSearch") val baseSearch: Any,
    @SerializedName("content") val content: List<ShopItem>,
    @SerializedName("pageNumber") val pageNumber: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("pageable") val pageable: Pageable,
    @SerializedName("total") val total: Int,
    @SerializedName("totalPages") val totalPages: Int
)
