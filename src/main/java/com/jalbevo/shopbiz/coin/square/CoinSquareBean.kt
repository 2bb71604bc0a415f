/*
 * Serializable holder for a product SKU's identifiers, quantity, integral and extra prices and
 * stock type, all kept as strings.
 */
package com.jalbevo.shopbiz.coin.square

import java.io.Serializable

data class CoinSquareBean(
    var productId: String,
    var attrType: String,
    var num: String,
    var skuId: String,
    var skuCode: String,
    var integralPrice: String,
    var extraPrice: String,
    var stockType: String,
    var st: String = "2",
    var v: String = "1.0"
) : Serializable
