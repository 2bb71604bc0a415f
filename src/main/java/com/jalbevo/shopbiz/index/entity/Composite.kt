/*
 * A Gson-mapped key-value option that carries a mutable selection flag.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Composite(
    @SerializedName("key")
    val key: Int,
    @SerializedName("value")
    val value: String,
    var selectState:Boolean
):Serializable
