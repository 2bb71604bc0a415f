/*
 * Holds one integral change record that Gson maps from JSON, with amounts before, after and
 * changed. CoinFeeAdapter reads its remark, createTime, changeType and changeIntegral to fill a
 * list row.
 */
package com.jalbevo.shopbiz.coin.coin

import com.google.gson.annotations.SerializedName

/**
 * The amounts are Strings, so arithmetic needs parsing first. The adapter formats createTime with
 * formatDay and treats changeType 1 as an increase.
 */
data class CoinFee(
    @SerializedName("afterIntegral")
    val afterIntegral: String,
    @SerializedName("beforeIntegral")
    val beforeIntegral: String,
    @SerializedName("businessType")
    val businessType: Int,
    @SerializedName("changeIntegral")
    val changeIntegral: String,
    @SerializedName("changeType")
    val changeType: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("username")
    val username: String
)
