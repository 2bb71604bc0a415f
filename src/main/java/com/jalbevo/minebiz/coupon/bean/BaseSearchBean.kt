/*
 * Gson maps a search or paging payload onto BaseSearchBean. Only status and userId are typed Int.
 * Every other field is Any, so its value keeps whatever shape the JSON gives it: for example, Gson
 * turns a number into a Double and an object into a map.
 */
package com.jalbevo.minebiz.coupon.bean

import com.google.gson.annotations.SerializedName

data class BaseSearchBean (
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
    @SerializedName("source")
    val source: Any,
    @SerializedName("start")
    val start: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: Any
)
