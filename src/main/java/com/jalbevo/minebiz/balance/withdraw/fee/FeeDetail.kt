/*
 * Gson turns each fee record in a JSON response into one immutable FeeDetail, matching every
 * property to the key named in its SerializedName annotation, so a property can be renamed without
 * changing the JSON it reads. The record holds before and after balances and frozen amounts around
 * one change, plus the fee, codes and user data.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

import com.google.gson.annotations.SerializedName

/**
 * createTime is typed Any, so Gson keeps whatever JSON type the server sends.
 */
data class FeeDetail(
    @SerializedName("afterInFronzenAmount") val afterInFronzenAmount: Double,
    @SerializedName("afterMoney") val afterMoney: Double,
    @SerializedName("afterOutFronzenAmount") val afterOutFronzenAmount: Double,
    @SerializedName("beforeInFronzenAmount") val beforeInFronzenAmount: Double,
    @SerializedName("beforeMoney") val beforeMoney: Double,
    @SerializedName("beforeOutFronzenAmount") val beforeOutFronzenAmount: Double,
    @SerializedName("businessType") val businessType: Int,
    @SerializedName("changeMoney") val changeMoney: Double,
    @SerializedName("changeType") val changeType: Int,
    @SerializedName("createTime") val createTime: Any,
    @SerializedName("delStatus") val delStatus: Boolean,
    @SerializedName("feeMoney") val feeMoney: Double,
    @SerializedName("id") val id: Int,
    @SerializedName("modifyTime") val modifyTime: Long,
    @SerializedName("remark") val remark: String,
    @SerializedName("type") val type: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("username") val username: String
)
