/*
 * Gson model of one entry in a home-page top list, each property read from the JSON key of the
 * same name.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so an instance can be passed whole, for example as an Intent extra.
 */
data class HomePageTop(
        @SerializedName("name") val name: String,
        @SerializedName("note") val note: String,
        @SerializedName("pic") val pic: String,
        @SerializedName("sort") val sort: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("typeName") val typeName: String,
        @SerializedName("skipType") val skipType: Int,
        @SerializedName("url") val url: String // 链接地址
) : Serializable
