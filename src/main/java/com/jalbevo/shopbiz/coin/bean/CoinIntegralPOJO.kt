/*
 * Holds one user account record parsed from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName. It keeps profile, points, level, membership expiry and balance data
 * together. Most of these values are left loosely typed.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each Any property with whatever it builds for that JSON value: a number arrives as
 * Double and an object as a map, so callers must check or cast the type. Gson can create this
 * class without calling its constructor. If a key is missing from the JSON, a property declared
 * non-null, such as nickname, can therefore still hold null.
 */
data class CoinIntegralPOJO(
    @SerializedName("birthday")
    val birthday: Any,
    @SerializedName("canUseAmount")
    val canUseAmount: Any,
    @SerializedName("couponNum")
    val couponNum: Any,
    @SerializedName("createTime")
    val createTime: Any,
    @SerializedName("inFronzenAmount")
    val inFronzenAmount: Any,
    @SerializedName("integral")
    val integral: String,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("isSign")
    val isSign: Boolean,
    @SerializedName("isbundWX")
    val isbundWX: Any,
    @SerializedName("level")
    val level: Int,
    @SerializedName("levelName")
    val levelName: String,
    @SerializedName("loginPWSetStatus")
    val loginPWSetStatus: Any,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("payPWSetStatus")
    val payPWSetStatus: Any,
    @SerializedName("phone")
    val phone: Any,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("realname")
    val realname: Any,
    @SerializedName("sex")
    val sex: Any,
    @SerializedName("totalAmount")
    val totalAmount: Any,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("verifiedStatus")
    val verifiedStatus: Any,
    @SerializedName("vipExpireTime")
    val vipExpireTime: Long,
    @SerializedName("wxId")
    val wxId: Any
)
