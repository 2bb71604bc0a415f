/*
 * Gson maps each JSON key to the property of the same name. Only userId has a concrete type (Int).
 * Every other field is Any, so it holds whatever Gson parses, such as strings, numbers, objects or
 * arrays.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

import com.google.gson.annotations.SerializedName

data class BaseSearchBean(
    @SerializedName("addEndTime")
    val addEndTime: Any,
    @SerializedName("addStartTime")
    val addStartTime: Any,
    @SerializedName("currPage")
    val currPage: Any,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("modifyEndTime")
    val modifyEndTime: Any,
    @SerializedName("modifyStartTime")
    val modifyStartTime: Any,
    @SerializedName("name")
    val name: Any,
    @SerializedName("pageSize")
    val pageSize: Any,
    @SerializedName("start")
    val start: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: Any
)
