/*
 * Maps one coupon record from JSON through Gson, with each field bound by its serialized name,
 * plus a local selection flag.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

data class CouponPOJO(
    @SerializedName("canUseTime") val canUseTime: Long,//可用时间戳
    @SerializedName("couponAmount") val couponAmount: Double,//可用金额
    @SerializedName("couponName") val couponName: String,// 卷名
    @SerializedName("couponTitle") val couponTitle: String,// 卷内容
    @SerializedName("createTime") val createTime: Long,// 创建时间
    @SerializedName("delStatus") val delStatus: Any,
    @SerializedName("expireTime") val expireTime: Long,// 过期时间
    @SerializedName("id") val id: String,//卷id
    @SerializedName("limitMinAmount") val limitMinAmount: Double,
    @SerializedName("modifyTime") val modifyTime: Long,
    @SerializedName("optUserId") val optUserId: Any,
    @SerializedName("optUsername") val optUsername: Any,
    @SerializedName("remark") val remark: String,// 卷描述
    @SerializedName("source") val source: Int,
    @SerializedName("status") val status: Int,// 卷状态
    @SerializedName("type") val type: Int,
    @SerializedName("usedTime") val usedTime: Any,// 已使用时间戳
    @SerializedName("userId") val userId: Int,
    @SerializedName("username") val username: String,// 卷持有用户
    var isSelect :Boolean = false
)
