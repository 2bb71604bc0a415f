/*
 * Holds one selectable payment option in a payment-type list.
 */
package com.jalbevo.shopbiz.square.dialog.bean

data class PayTypeBean(
    var resId:Int,
    var title:String,
    var isSelect:Boolean,
    var ploug:String
)
