/*
 * Gson-mapped tracking response: an id plus its ordered scan events.
 */
package com.jalbevo.minebiz.order.detail.trans

import com.google.gson.annotations.SerializedName

data class TransInfoPOJO(
        @SerializedName("id")
        val id: String,
        @SerializedName("scanList")
        val scanList: List<Scan>
)
