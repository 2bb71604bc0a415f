package com.jalbevo.shopbiz.message.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息详情
 */
data class MessageDetailPOJO(
    @SerializedName("clickCount")
    val clickCount: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("endTime")
    val endTime: Any,
    @SerializedName("id")
    val id: Int,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("orderCount")
    val orderCount: Int,
    @SerializedName("pic")
    val pic: Any,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("url")
    val url: String
)
