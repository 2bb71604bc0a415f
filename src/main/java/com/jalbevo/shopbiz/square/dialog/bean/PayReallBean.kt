/*
 * Groups the cart, coupon, quantity, payment, product, address and SKU values for one payment
 * order.
 */
package com.jalbevo.shopbiz.square.dialog.bean

/**
 * Only cartId accepts null, and st and v default to "2" and "1.0" when the caller omits them.
 */
class PayReallBean(
        var cartId: List<String>?, //购物车ID
        var couponId: String, //优惠劵ID
        var num: String,   //数量
        var payment: String,  //支付方式
        var productId: String,  //商品id
        var receiveId: String, //地址id
        var skuId: String,  //规格id
        var st: String = "2",
        var v: String = "1.0"
)
