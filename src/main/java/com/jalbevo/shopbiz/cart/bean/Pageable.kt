/*
 * Paging state for a cart query, read from JSON by Gson under the listed keys and
 * Java-serializable.
 */
package com.jalbevo.shopbiz.cart.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three ordering fields are typed Any, so Gson fills them with whatever JSON shape arrives.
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
) : Serializable
