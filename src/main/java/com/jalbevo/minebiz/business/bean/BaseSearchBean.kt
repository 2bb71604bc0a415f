/*
 * Holds search and paging fields read from or written to JSON by Gson, each property bound to its
 * JSON key through @SerializedName. Only inviteUserId has a fixed type (Int); the rest are Any, so
 * their runtime type follows the JSON.
 */
package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover all sixteen properties. With Gson, an Any
 * field gets a Double for a JSON number, so 20 arrives as 20.0.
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
    @SerializedName("inviteUserId")
    val inviteUserId: Int,
    @SerializedName("level")
    val level: Any,
    @SerializedName("modifyEndTime")
    val modifyEndTime: Any,
    @SerializedName("modifyStartTime")
    val modifyStartTime: Any,
    @SerializedName("name")
    val name: Any,
    @SerializedName("pageSize")
    val pageSize: Any,
    @SerializedName("realname")
    val realname: Any,
    @SerializedName("start")
    val start: Any,
    @SerializedName("status")
    val status: Any,
    @SerializedName("uid")
    val uid: Any,
    @SerializedName("userId")
    val userId: Any,
    @SerializedName("username")
    val username: Any
)
