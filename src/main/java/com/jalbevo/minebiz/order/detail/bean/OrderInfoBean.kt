/*
 * Holds one title and value text pair; both properties stay reassignable.
 */
package com.jalbevo.minebiz.order.detail.bean

data class OrderInfoBean(
    var title: String,
    var value: String
)
