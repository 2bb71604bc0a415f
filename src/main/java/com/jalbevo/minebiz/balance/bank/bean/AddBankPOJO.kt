/*
 * Gson fills both fields as Any, so readers must check their runtime types.
 */
package com.jalbevo.minebiz.balance.bank.bean

import com.google.gson.annotations.SerializedName

data class AddBankPOJO(
    @SerializedName("bankCardId")
    val bankCardId: Any,
    @SerializedName("isRealName")
    val isRealName: Any
)
