/*
 * Serializable purchase parameters, all held as strings; st and v default to "2" and "1.0" unless
 * the caller sets them.
 */
package com.jalbevo.shopbiz.detail.bean

import java.io.Serializable

data class ShopBuyBean(
    var couponId: String,
    var num: String,
    var productId: String,
    var skuId: String,
    var st: String = "2",
    var v: String = "1.0"
):Serializable
