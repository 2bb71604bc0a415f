package com.jalbevo.minebiz.business.bean

import com.google.gson.annotations.SerializedName

//邀请会员的详情
data class InviteItem(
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
    @SerializedName("phone")//或的是手机号
    val phone: String,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("realname")//获得用户的真实名字：张三一类的名字
    val realname: String,
    @SerializedName("sex")
    val sex: String,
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
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("wxId")
    val wxId: String
)
