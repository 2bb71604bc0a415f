/*
 * Holds one message entry read from JSON by Gson, with each property bound to the key named in its
 * SerializedName annotation.
 */
package com.jalbevo.shopbiz.message.bean

import com.google.gson.annotations.SerializedName

/**
 * The pic and typeName properties are typed Any, so they keep whatever value Gson parses for those
 * keys.
 */
data class MessageItem(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("pic")
    val pic: Any,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("typeName")
    val typeName: Any,
    @SerializedName("url")
    val url: String
)
