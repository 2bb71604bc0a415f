/*
 * Holds one user record that Gson decodes from JSON. Each property is bound to its JSON key
 * through @SerializedName, so a Kotlin property can be renamed without changing parsing as long as
 * the annotation value stays. Only createTime and vipExpireTime (Long), level (Int) and
 * inviteCode, nickname, phone and username (String) have concrete types.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName

/**
 * For each property typed Any, Gson chooses the runtime type from the JSON value itself: a JSON
 * number arrives as a Double and an object as a map. Callers must check the type before using
 * these values.
 */
data class LastDiamondAgent(
    @SerializedName("birthday")
    val birthday: Any,
    @SerializedName("canUseAmount")
    val canUseAmount: Any,
    @SerializedName("couponNum")
    val couponNum: Any,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("inviteCode")
    val inviteCode: String,
    @SerializedName("isbundWX")
    val isbundWX: Any,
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
    val photoUrl: Any,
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
    val vipExpireTime: Long,
    @SerializedName("wxId")
    val wxId: Any
)
