/*
 * Holds the filter and paging fields of an order search as a Gson-mapped value, with each property
 * bound to the JSON key named in its SerializedName annotation.
 */
package com.jalbevo.minebiz.order.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field except status and userId is typed Any, so Gson fills it with whatever JSON type
 * arrives; a JSON number, for example, comes back as a Double rather than an Int.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime")
    val addEndTime: Any,
    @SerializedName("addStartTime")
    val addStartTime: Any,
    @SerializedName("createTime")
    val createTime: Any,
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
    @SerializedName("orderSn")
    val orderSn: Any,
    @SerializedName("orderType")
    val orderType: Any,
    @SerializedName("pageSize")
    val pageSize: Any,
    @SerializedName("receiverKeyword")
    val receiverKeyword: Any,
    @SerializedName("sourceType")
    val sourceType: Any,
    @SerializedName("start")
    val start: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("userId")
    val userId: Int
)
