/*
 * Same shape as Ifor: a Gson-parsed key and value with a mutable selectState, which Gson leaves
 * false when the JSON omits it.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PriceSort(
        @SerializedName("key") val key: Int,
        @SerializedName("value") val value: String,
        var selectState: Boolean) : Serializable
