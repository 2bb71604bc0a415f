/*
 * Key-value option parsed by Gson, plus a mutable selectState flag; key and value stay fixed after
 * parsing.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ifor(
        @SerializedName("key") val key: Int,
        @SerializedName("value") val value: String,
        var selectState: Boolean) : Serializable
