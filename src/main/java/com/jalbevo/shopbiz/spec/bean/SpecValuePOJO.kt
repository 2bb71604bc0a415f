/*
 * Gson-mapped spec group: an id and a name with their list of Value options.
 */
package com.jalbevo.shopbiz.spec.bean

import com.google.gson.annotations.SerializedName

data class SpecValuePOJO(@SerializedName("id") val id: String,
                         @SerializedName("name") val name: String,
                         @SerializedName("values") val values: List<Value>)
