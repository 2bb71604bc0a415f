/*
 * Carries a user's gold and VIP activation figures, which Gson fills from the JSON keys named in
 * each @SerializedName annotation.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName
import com.jalbevo.minebiz.business.bean.MyReferrer

/**
 * Counts such as goldNum and vipNum are typed String, so they must be parsed before any
 * arithmetic, and lastDiamondAgent is a nested MyReferrer object that Gson decodes in the same
 * pass.
 */
data class GoldVipActivatePOJO(
    @SerializedName("activateGoldNum")
    val activateGoldNum: String,
    @SerializedName("activateVipNum")
    val activateVipNum: String,
    @SerializedName("authorizeStatus")
    val authorizeStatus: Boolean,
    @SerializedName("goldNum")
    val goldNum: String,
    @SerializedName("lastDiamondAgent")
    val lastDiamondAgent: MyReferrer,
    @SerializedName("level")
    val level: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("vipNum")
    val vipNum: String
)
