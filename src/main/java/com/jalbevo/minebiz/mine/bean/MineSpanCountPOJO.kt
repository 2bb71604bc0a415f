/*
 * Gson-mapped holder of four order-state counts read from the JSON keys shown, each kept as a
 * string rather than a number.
 */
package com.jalbevo.minebiz.mine.bean

import com.google.gson.annotations.SerializedName

data class MineSpanCountPOJO(
    @SerializedName("myPayedCount")
    val myPayedCount: String,
    @SerializedName("myShippingCount")
    val myShippingCount: String,
    @SerializedName("myWaitContentCount")
    val myWaitContentCount: String,
    @SerializedName("myWaitPayCount")
    val myWaitPayCount: String
)
