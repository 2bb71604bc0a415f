/*
 * Gson-mapped holder for a referrer profile, each property filled from the JSON key in its
 * SerializedName. The dialog reads only inviteCode, level, phone, photoUrl and username.
 */
package com.jalbevo.userbiz.register

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any take whatever Gson builds for the raw JSON, such as a Double for any number, a
 * String, or a map for an object.
 */
data class RegisterReferrerPOJO(
        @SerializedName("birthday")
        val birthday: Any,
        @SerializedName("canUseAmount")
        val canUseAmount: Any,
        @SerializedName("couponNum")
        val couponNum: Any,
        @SerializedName("inviteCode")
        val inviteCode: String,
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
        val phone: String,
        @SerializedName("photoUrl")
        val photoUrl: String,
        @SerializedName("realname")
        val realname: Any,
        @SerializedName("sex")
        val sex: Any,
        @SerializedName("totalAmount")
        val totalAmount: Any,
        @SerializedName("userId")
        val userId: Any,
        @SerializedName("username")
        val username: String,
        @SerializedName("verifiedStatus")
        val verifiedStatus: Any,
        @SerializedName("vipExpireTime")
        val vipExpireTime: Any,
        @SerializedName("wxId")
        val wxId: Any
)
