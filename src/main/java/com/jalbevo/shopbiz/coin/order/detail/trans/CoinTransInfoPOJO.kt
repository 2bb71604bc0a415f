/*
 * Gson-mapped record holding an id and the scan entries that the list displays.
 */
package com.jalbevo.shopbiz.coin.order.detail.trans

import com.google.gson.annotations.SerializedName

data class CoinTransInfoPOJO(
    @SerializedName("id") val id: String,
    @SerializedName("scanList") val scanList: List<CoinScan>
)
