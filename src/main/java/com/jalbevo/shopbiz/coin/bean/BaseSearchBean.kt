/*
 * Holds search and paging filter values that Gson maps to and from JSON, each property bound to
 * its key by @SerializedName, so renaming a property keeps its JSON name.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is typed Any, so Gson reads JSON numbers as Double and callers must cast values
 * before use.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime")
    val addEndTime: Any,
    @SerializedName("addStartTime")
    val addStartTime: Any,
    @SerializedName("attrType")
    val attrType: Any,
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
    @SerializedName("payMethod")
    val payMethod: Any,
    @SerializedName("productName")
    val productName: Any,
    @SerializedName("publishStatus")
    val publishStatus: Any,
    @SerializedName("start")
    val start: Any
)
