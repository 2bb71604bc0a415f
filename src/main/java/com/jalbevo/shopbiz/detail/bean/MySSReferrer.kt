/*
 * Holds one user profile record read from JSON by Gson. Each property is matched to its JSON key
 * through SerializedName rather than by its Kotlin name, so renaming a property leaves the mapping
 * unchanged.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever JSON value arrives: with Gson a number becomes a Double, an
 * object becomes a map and an array becomes a list. Callers must check the runtime type before
 * using them. Only the String, Int and Long properties get a fixed conversion. As a data class,
 * equality compares every property.
 */
data class MySSReferrer(
    @SerializedName("birthday") val birthday: Any,
    @SerializedName("canUseAmount") val canUseAmount: String,
    @SerializedName("couponNum") val couponNum: Any,
    @SerializedName("inviteCode") val inviteCode: String,
    @SerializedName("isbundWX") val isbundWX: Any,
    @SerializedName("level") val level: Int,
    @SerializedName("levelName") val levelName: Any,
    @SerializedName("loginPWSetStatus") val loginPWSetStatus: Any,
    @SerializedName("myReferrer") val myReferrer: Any,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("payPWSetStatus") val payPWSetStatus: Any,
    @SerializedName("phone") val phone: String,
    @SerializedName("photoUrl") val photoUrl: Any,
    @SerializedName("realname") val realname: Any,
    @SerializedName("recommendDiamondAgentCount") val recommendDiamondAgentCount: Int,
    @SerializedName("recommendDirectCount") val recommendDirectCount: Any,
    @SerializedName("recommendDirectVipCount") val recommendDirectVipCount: Int,
    @SerializedName("recommendGoldAgentCount") val recommendGoldAgentCount: Int,
    @SerializedName("recommendTeamCount") val recommendTeamCount: Any,
    @SerializedName("recommendTeamVipCount") val recommendTeamVipCount: Int,
    @SerializedName("sex") val sex: Any,
    @SerializedName("totalAmount") val totalAmount: Any,
    @SerializedName("userId") val userId: Any,
    @SerializedName("username") val username: String,
    @SerializedName("verifiedStatus") val verifiedStatus: Any,
    @SerializedName("vipExpireTime") val vipExpireTime: Long,
    @SerializedName("wxId") val wxId: Any
)
