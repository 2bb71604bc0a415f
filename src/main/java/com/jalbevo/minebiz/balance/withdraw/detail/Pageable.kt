/*
 * Gson model of the pageable object nested in WithdrawListPOJO. Fields typed Any take whatever
 * JSON value arrives, and the activity reads none of them.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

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
