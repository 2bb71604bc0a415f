/*
 * Gson maps each entry of home_page_bottom into this class. skipType and url are carried as they
 * are received, and nothing in this code interprets them.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomePageBottom(
    @SerializedName("name")
    val name: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("typeName")
    val typeName: String,
    @SerializedName("skipType")
    val skipType: Int,
    @SerializedName("url")
    val url: String
): Serializable
