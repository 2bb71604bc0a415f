/*
 * Holds one coin order line in mutable fields, keeping quantity and all prices as strings and
 * refundStatus and payMethod as integer codes.
 */
package com.jalbevo.shopbiz.coin.order.bean

data class CoinOrderItemBean(
    var refundStatus: Int,
    var productPic: String,
    var productAttr: String,
    var productQuantity: String,
    var payMethod: Int,
    var integralPrice: String,
    var originalPrice: String,
    var extraPrice: String,
    var payAmount: String,
    var orderSn: String,
    var productName: String
)
