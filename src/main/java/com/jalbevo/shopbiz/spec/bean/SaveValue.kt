/*
 * Gson-mapped record of a chosen id, value and name, all of them mutable.
 */
package com.jalbevo.shopbiz.spec.bean

import com.google.gson.annotations.SerializedName

data class SaveValue(@SerializedName("id") var id: String,
                     @SerializedName("value") var value: String,
                     @SerializedName("name") var name: String)
