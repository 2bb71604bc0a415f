/*
 * Read-only key-value pair parsed by Gson; unlike Ifor and PriceSort, it carries no selection
 * flag.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Mt(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String
) : Serializable
