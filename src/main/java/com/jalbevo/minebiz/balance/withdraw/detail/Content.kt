/*
 * Describes one withdrawal record as Gson maps it from a JSON response, binding each property to
 * the JSON key in its @SerializedName. MineDetailAdapter reads amount, createTime and status from
 * it to fill a list row.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances without calling this constructor, so a key missing from the JSON leaves
 * even a non-null property null (or 0 for numbers). Properties typed Any hold whatever Gson parsed
 * for that key, such as a string, number, map or null, and need a type check before use.
 */
data class Content(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("bankBranch")
    val bankBranch: Any,
    @SerializedName("bankCardNo")
    val bankCardNo: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("callback")
    val callback: Any,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("fee")
    val fee: Double,
    @SerializedName("id")
    val id: Int,
    @SerializedName("modifyTime")
    val modifyTime: Any,
    @SerializedName("orderSn")
    val orderSn: Any,
    @SerializedName("phone")
    val phone: Any,
    @SerializedName("realname")
    val realname: Any,
    @SerializedName("resultCode")
    val resultCode: Any,
    @SerializedName("resultMessage")
    val resultMessage: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("taskStatus")
    val taskStatus: Any,
    @SerializedName("taskStep")
    val taskStep: Any,
    @SerializedName("tradeNo")
    val tradeNo: Any,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Any,
    @SerializedName("username")
    val username: Any,
    @SerializedName("verifyRemark")
    val verifyRemark: String,
    @SerializedName("verifyUserId")
    val verifyUserId: Any,
    @SerializedName("verifyUsername")
    val verifyUsername: Any
)
