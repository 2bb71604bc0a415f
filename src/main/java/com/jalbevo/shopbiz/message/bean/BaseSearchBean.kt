package com.jalbevo.shopbiz.message.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息搜索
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
    @SerializedName("endTime")
    val endTime: Any,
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
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int
)
