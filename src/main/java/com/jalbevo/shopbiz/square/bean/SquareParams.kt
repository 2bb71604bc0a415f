/*
 * Mutable parameters carrying cart ids and a coupon id; st and v have defaults.
 */
package com.jalbevo.shopbiz.square.bean

data class SquareParams(
        var cartId: List<String>,
        var couponId: String,
        var st: String = "2",
        var v: String = "1.0"
)
