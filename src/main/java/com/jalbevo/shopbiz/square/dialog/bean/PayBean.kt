/*
 * Mutable holder of a resource id, title, isSelect flag and ploug.
 */
package com.jalbevo.shopbiz.square.dialog.bean

data class PayBean(
    var resId: Int,
    var title: String,
    var isSelect: Boolean,
    var ploug: String
)
