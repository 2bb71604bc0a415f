/*
 * Gson maps each property of this Serializable data class to the JSON key named in its
 * @SerializedName annotation, so Kotlin names can change freely.
 */
package com.jalbevo.shopbiz.cart.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields except userId are typed Any, so Gson fills them with whatever JSON value arrives, for
 * example a Double for any number.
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
    @SerializedName("id")
    val id: Any,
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
    val userId: Int
) : Serializable
