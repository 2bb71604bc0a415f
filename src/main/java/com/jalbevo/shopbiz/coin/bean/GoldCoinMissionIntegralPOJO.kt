/*
 * Holds one string per mission kind, each filled by Gson from the JSON key of the same name.
 */
package com.jalbevo.shopbiz.coin.bean

import com.google.gson.annotations.SerializedName

/**
 * All five values are strings, so callers must parse any that they need as numbers.
 */
data class GoldCoinMissionIntegralPOJO(
    @SerializedName("buyVip")
    val buyVip: String,
    @SerializedName("invite")
    val invite: String,
    @SerializedName("inviteBuyVip")
    val inviteBuyVip: String,
    @SerializedName("shopping")
    val shopping: String,
    @SerializedName("sign")
    val sign: String
)
