/*
 * Holds a search request or filter whose paging, date-range, status and user fields Gson fills by
 * matching each JSON key in the SerializedName annotations, so renaming a property does not change
 * its wire name.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

import com.google.gson.annotations.SerializedName

/**
 * Every field except userId is typed Any, so with Gson's default settings its runtime type follows
 * the JSON value (a number arrives as Double, text as String); userId alone is read as an Int.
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
    @SerializedName("orderSn")
    val orderSn: Any,
    @SerializedName("pageSize")
    val pageSize: Any,
    @SerializedName("phone")
    val phone: Any,
    @SerializedName("realname")
    val realname: Any,
    @SerializedName("start")
    val start: Any,
    @SerializedName("status")
    val status: Any,
    @SerializedName("tradeNo")
    val tradeNo: Any,
    @SerializedName("type")
    val type: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: Any
)
