/*
 * Gson maps one coupon record from JSON onto CouponItem. CouponAdapter reads its amount, title,
 * canUseTime, remark and status to draw a list row. Times are Long values, and canUseTime is
 * turned into text with formatDay(). Fields typed Any receive Gson's generic mapping, so their
 * runtime class depends on the JSON.
 */
package com.jalbevo.minebiz.coupon.bean

import com.google.gson.annotations.SerializedName

/**
 * status drives the adapter's styling: 1 draws the dark, usable look and any other value draws
 * gray. couponAmount is shown with Kotlin's default Double text.
 */
data class CouponItem(

        @SerializedName("canUseTime")
        val canUseTime: Long,
        @SerializedName("couponAmount")
        val couponAmount: Double,
        @SerializedName("couponName")
        val couponName: String,
        @SerializedName("couponTitle")
        val couponTitle: String,
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("delStatus")
        val delStatus: Any,
        @SerializedName("expireTime")
        val expireTime: Long,
        @SerializedName("id")
        val id: Int,
        @SerializedName("limitMinAmount")
        val limitMinAmount: Double,
        @SerializedName("modifyTime")
        val modifyTime: Long,
        @SerializedName("optUserId")
        val optUserId: Any,
        @SerializedName("optUsername")
        val optUsername: Any,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("source")
        val source: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("type")
        val type: Int,
        @SerializedName("usedTime")
        val usedTime: Any,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("username")
        val username: String
)
