/*
 * Pairs a product and SKU with a quantity for coupon requests.
 */
package com.jalbevo.shopbiz.detail.bean

data class CouponBean(
    var productId:String,//商品id
    var skuId:String,
    var num:String//数量
)
