/*
 * Holds paging settings that Gson reads from the JSON keys named in each SerializedName. The three
 * ordering fields are typed Any, so Gson keeps whatever JSON shape arrives there unchecked.
 */
package com.jalbevo.minebiz.coupon.bean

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
