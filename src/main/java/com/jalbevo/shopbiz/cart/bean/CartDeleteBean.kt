/*
 * Holds a list of id strings; ids is var, so it can be replaced later.
 */
package com.jalbevo.shopbiz.cart.bean

data class CartDeleteBean(
    var ids: List<String>
)
