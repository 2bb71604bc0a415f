/*
 * Holds a user's profile and account summary as it is read from JSON by Gson: each
 * `@SerializedName` ties a Kotlin property to one JSON key. The properties can be renamed freely,
 * but the annotation strings must match the server's keys exactly, spelling included. The amount
 * fields are kept as strings rather than numbers, and `vipExpireTime` is a long.
 */
package com.jalbevo.minebiz.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection rather than through the constructor. A key missing
 * from the JSON therefore leaves its property at null, 0 or false, even where the Kotlin type is
 * non-null. `myReferrer` is read as a nested object of type `MyReferrer`.
 */
data class MineInfoPojo(
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("canUseAmount")
    val canUseAmount: String,
    @SerializedName("inFronzenAmount")
    val inFronzenAmount: String,
    @SerializedName("couponNum")
    val couponNum: String,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("isbundWX")
    val isbundWX: Boolean,
    @SerializedName("level")
    val level: Int,
    @SerializedName("levelName")
    val levelName: String,
    @SerializedName("loginPWSetStatus")
    val loginPWSetStatus: Boolean,
    @SerializedName("myReferrer")
    val myReferrer: MyReferrer,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("payPWSetStatus")
    val payPWSetStatus: Boolean,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("realname")
    val realname: String,
    @SerializedName("recommendDiamondAgentCount")
    val recommendDiamondAgentCount: Int,
    @SerializedName("recommendDirectCount")
    val recommendDirectCount: Int,
    @SerializedName("recommendDirectVipCount")
    val recommendDirectVipCount: Int,
    @SerializedName("recommendGoldAgentCount")
    val recommendGoldAgentCount: Int,
    @SerializedName("recommendTeamCount")
    val recommendTeamCount: Int,
    @SerializedName("recommendTeamVipCount")
    val recommendTeamVipCount: Int,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("totalAmount")
    val totalAmount: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("verifiedStatus")
    val verifiedStatus: Boolean,
    @SerializedName("vipExpireTime")
    val vipExpireTime: Long,
    @SerializedName("hasInvite")
    val hasInvite: Boolean,
    @SerializedName("wxId")
    val wxId: String
)
