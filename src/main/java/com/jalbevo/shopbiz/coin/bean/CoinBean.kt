/*
 * Holds an Int icon with title and coin text as mutable strings.
 */
package com.jalbevo.shopbiz.coin.bean

data class CoinBean(
    var icon: Int,
    var title: String,
    var coins: String,
)
