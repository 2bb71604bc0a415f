/*
 * Maps one JSON record through Gson, each property bound to the key in its SerializedName,
 * describing a change from beforeLevel to afterLevel between a from-user and a to-user.
 */
package com.jalbevo.minebiz.mine.gold.bean

import com.google.gson.annotations.SerializedName

/**
 * toUserPhoto is typed Any, so Gson keeps whatever JSON value arrives for it; a key absent from
 * the JSON leaves its field null or zero despite the non-null types.
 */
data class GoldVipList(
        @SerializedName("afterLevel")
        val afterLevel: Int,
        @SerializedName("photoUrl")
        val photoUrl: String,
        @SerializedName("beforeLevel")
        val beforeLevel: Int,
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("fromUserId")
        val fromUserId: Int,
        @SerializedName("fromUserName")
        val fromUserName: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("modifyTime")
        val modifyTime: Long,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("toUserId")
        val toUserId: Int,
        @SerializedName("toUserName")
        val toUserName: String,
        @SerializedName("toUserNickName")
        val toUserNickName: String,
        @SerializedName("toUserPhoto")
        val toUserPhoto: Any,
        @SerializedName("toUserRegisterTime")
        val toUserRegisterTime: Long,
        @SerializedName("type")
        val type: Int
)
