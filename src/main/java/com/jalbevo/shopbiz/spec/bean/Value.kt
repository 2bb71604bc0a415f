/*
 * One spec option read from JSON; isSelect holds local selection state.
 */
package com.jalbevo.shopbiz.spec.bean

import com.google.gson.annotations.SerializedName

data class Value(@SerializedName("id") val id: Int,
                 @SerializedName("value") val value: String,
                 var isSelect: Boolean = false)
