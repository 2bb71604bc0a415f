/*
 * Carries the data for starting a withdrawal: the usable amount, the fee rate, the minimum amount
 * and the user's bank card, which Gson parses as a nested UserBankCard.
 */
package com.jalbevo.minebiz.balance.withdraw.bean

import com.google.gson.annotations.SerializedName

/**
 * optUserId and optUsername are typed Any, so Gson stores whatever JSON arrives there, for example
 * a number as Double.
 */
data class WithdrawInitPOJO(
    @SerializedName("canUseAmout")
    val canUseAmout: Double,
    @SerializedName("optUserId")
    val optUserId: Any,
    @SerializedName("optUsername")
    val optUsername: Any,
    @SerializedName("userBankCard")
    val userBankCard: UserBankCard,
    @SerializedName("withdrawFeeRate")
    val withdrawFeeRate: Double,
    @SerializedName("minAmount")
    val minAmount: Double,
)
