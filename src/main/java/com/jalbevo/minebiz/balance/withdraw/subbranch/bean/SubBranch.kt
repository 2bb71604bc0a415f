/*
 * Holds one bank branch record parsed by Gson. ItemBranchAdapter shows its branchBank field in the
 * list.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch.bean

import com.google.gson.annotations.SerializedName

/**
 * Data class equality compares all ten properties. Two records with the same id but a different
 * remark are therefore not equal.
 */
data class SubBranch(
    @SerializedName("address")
    val address: String,
    @SerializedName("branchBank")
    val branchBank: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("exist")
    val exist: Int,
    @SerializedName("headBank")
    val headBank: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("lianhanghao")
    val lianhanghao: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("remark")
    val remark: String
)
