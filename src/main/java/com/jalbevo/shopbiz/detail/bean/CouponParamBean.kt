/*
 * Wraps the coupon entries, with v defaulting to "1.0" and st to "2".
 */
package com.jalbevo.shopbiz.detail.bean

data class CouponParamBean(
        var commodityParam: MutableList<CouponBean>,
        var v: String = "1.0",
        var st: String = "2"
)
