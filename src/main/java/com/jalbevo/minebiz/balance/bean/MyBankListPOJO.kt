package com.jalbevo.minebiz.balance.bean

import com.google.gson.annotations.SerializedName

/**
 * 我的银行卡实体
 */
data class MyBankListPOJO(
    @SerializedName("bankBranch")
    val bankBranch: String,
    @SerializedName("bankCardNo")
    val bankCardNo: String,
    @SerializedName("bankImg")
    val bankImg: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("realname")
    val realname: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String
)
