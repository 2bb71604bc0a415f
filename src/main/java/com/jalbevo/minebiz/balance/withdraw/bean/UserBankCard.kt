/*
 * Holds one saved bank card of a user as Gson reads it from JSON, with each property bound to its
 * JSON key through @SerializedName.
 */
package com.jalbevo.minebiz.balance.withdraw.bean

import com.google.gson.annotations.SerializedName

/**
 * Each annotation repeats its property's name, so renaming a Kotlin property keeps the JSON key it
 * reads.
 */
data class UserBankCard(
    @SerializedName("bankBranch")
    val bankBranch: String,
    @SerializedName("bankCardNo")
    val bankCardNo: String,
    @SerializedName("bankImg")
    val bankImg: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("realname")
    val realname: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String
)
