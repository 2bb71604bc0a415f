/*
 * Holds one bank option that Gson reads from bankImg, bankName and code, with a mutable isSelect
 * flag that defaults to false.
 */
package com.jalbevo.minebiz.balance.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SelectBankPOJO(
    @SerializedName("bankImg")
    val bankImg: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("code")
    val code: Int,
    var isSelect: Boolean = false
) : Serializable
