/*
 * Holds a set of search and paging fields that Gson fills from the JSON keys named in each
 * @SerializedName annotation.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field except userId is typed Any, so Gson stores whatever JSON type arrives, such as a
 * number as Double or an object as a map, and a caller must check the type and cast before using
 * the value.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime")
    val addEndTime: Any,
    @SerializedName("addStartTime")
    val addStartTime: Any,
    @SerializedName("currPage")
    val currPage: Any,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("fromUserName")
    val fromUserName: Any,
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
    @SerializedName("toUserName")
    val toUserName: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: Any
)
