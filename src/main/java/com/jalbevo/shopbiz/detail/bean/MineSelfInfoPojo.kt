/*
 * Holds the user's own profile as Gson decodes it from JSON. Each property is bound through
 * @SerializedName to a key spelled the same as the property, so renaming a property does not
 * change the key it reads. Data class equality, copy and toString cover every field.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties through reflection rather than through this constructor, so a key
 * absent from the JSON leaves its property null or zero even though the Kotlin types are non-null.
 * Because birthday is typed Any, it holds whatever JSON shape arrives, such as a String, or a
 * Double for a number. myReferrer is decoded as a nested object.
 */
data class MineSelfInfoPojo(
    @SerializedName("birthday")
    val birthday: Any,
    @SerializedName("canUseAmount")
    val canUseAmount: String,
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
    val myReferrer: MySSReferrer,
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
    @SerializedName("wxId")
    val wxId: String
)
