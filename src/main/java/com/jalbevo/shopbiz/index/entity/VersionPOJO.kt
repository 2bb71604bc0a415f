/*
 * Holds one app version record as Gson reads it from JSON, each property bound to the key named in
 * its annotation.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName

/**
 * brand is typed Any, so it keeps whatever object Gson builds for that JSON value, such as a map
 * or a string.
 */
data class VersionPOJO(
        @SerializedName("brand")
        val brand: Any,
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("delStatus")
        val delStatus: Boolean,
        @SerializedName("forceUpdate")
        val forceUpdate: Boolean,
        @SerializedName("id")
        val id: Int,
        @SerializedName("memo")
        val memo: String,
        @SerializedName("modifyTime")
        val modifyTime: Long,
        @SerializedName("system")
        val system: Int,
        @SerializedName("url")
        val url: String,
        @SerializedName("version")
        val version: String,
        @SerializedName("versionCode")
        val versionCode: Int
)
