/*
 * A Gson-mapped brand record. It is Serializable so it can be stored in a Bundle or Intent.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bid(
    @SerializedName("bigPic")
    val bigPic: String,
    @SerializedName("brandStory")
    val brandStory: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort")
    val sort: Int,
    var selectState:Boolean
):Serializable
