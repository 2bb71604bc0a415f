package com.jalbevo.minebiz.balance.bean

import com.google.gson.annotations.SerializedName

/**
 *  我的费用
 */
data class MyFeePOJO(
    @SerializedName("canUseAmount")
    val canUseAmount: String,
    @SerializedName("monthAchievement")
    val monthAchievement: String,
    @SerializedName("todayAchievement")
    val todayAchievement: String,
    @SerializedName("totalAmount")
    val totalAmount: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("waitAchievement")
    val waitAchievement: String
)
