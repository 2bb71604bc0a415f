/*
 * Pairs a title string with a value string, both reassignable after construction.
 */
package com.jalbevo.shopbiz.coin.order.detail.bean

data class CoinOrderInfoBean(

    var title: String,
    var value: String
)
