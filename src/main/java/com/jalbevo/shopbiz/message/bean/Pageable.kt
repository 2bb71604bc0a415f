/*
 * Holds the paging details nested in a MessageItemPOJO, read from JSON by Gson through the
 * SerializedName keys.
 */
package com.jalbevo.shopbiz.message.bean

import com.google.gson.annotations.SerializedName

/**
 * The three order properties are typed Any and take whatever Gson parses for them, while
 * baseSearchBean is read into a BaseSearchBean.
 */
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
