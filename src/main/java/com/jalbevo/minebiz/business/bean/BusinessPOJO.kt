/*
 * Holds one account's business summary as parsed from JSON by Gson; each SerializedName annotation
 * fixes the JSON key read for its property, so properties can be renamed without changing the
 * keys.
 */
package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

/**
 * Only canUseAmount (Double), level (Int) and hasInvite (Boolean) are typed as non-text scalars,
 * and myReferrer is a nested MyReferrer object; the other fields, including counts, achievements
 * and totalAmount, are Strings. Those values need parsing before any arithmetic or comparison.
 */
data class BusinessPOJO(
    @SerializedName("canUseAmount")
    val canUseAmount: Double,
    @SerializedName("cityAchievement")
    val cityAchievement: String,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("hasInvite")
    val hasInvite: Boolean,
    @SerializedName("lastmonthAchievement")
    val lastmonthAchievement: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("levelName")
    val levelName: String,
    @SerializedName("monthAchievement")
    val monthAchievement: String,
    @SerializedName("myReferrer")
    val myReferrer: MyReferrer,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("orderNum")
    val orderNum: String,
    @SerializedName("ordinaryTeamCount")
    val ordinaryTeamCount: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("realname")
    val realname: String,
    @SerializedName("recommendDiamondAgentCount")
    val recommendDiamondAgentCount: String,
    @SerializedName("recommendDirectCount")
    val recommendDirectCount: String,
    @SerializedName("recommendDirectVipCount")
    val recommendDirectVipCount: String,
    @SerializedName("recommendGoldAgentCount")
    val recommendGoldAgentCount: String,
    @SerializedName("recommendTeamCount")
    val recommendTeamCount: String,
    @SerializedName("recommendTeamVipCount")
    val recommendTeamVipCount: String,
    @SerializedName("totalAchievement")
    val totalAchievement: String,
    @SerializedName("totalAmount")
    val totalAmount: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String
)
