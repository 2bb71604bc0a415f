/*
 * Holds one user profile record parsed with Gson, with each property bound to its JSON key by
 * @SerializedName. Gson fills the fields reflectively, so a missing key leaves an Int at zero and
 * a String null despite its non-null type.
 */
package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever JSON value arrives. Gson turns a number into Double, text
 * into String and an object into a map, so callers must check the type before using them.
 */
data class MyReferrer(
    @SerializedName("birthday")
    val birthday: Int,
    @SerializedName("canUseAmount")
    val canUseAmount: Int,
    @SerializedName("couponNum")
    val couponNum: Int,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("isbundWX")
    val isbundWX: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("levelName")
    val levelName: Any,
    @SerializedName("loginPWSetStatus")
    val loginPWSetStatus: Any,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("payPWSetStatus")
    val payPWSetStatus: Any,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("realname")
    val realname: String,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("totalAmount")
    val totalAmount: Any,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("verifiedStatus")
    val verifiedStatus: Any,
    @SerializedName("vipExpireTime")
    val vipExpireTime: Long,
    @SerializedName("wxId")
    val wxId: String
)
