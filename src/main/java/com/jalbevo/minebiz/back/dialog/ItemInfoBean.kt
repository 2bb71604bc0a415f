/*
 * Holds one option's display text and whether it is selected.
 */
package com.jalbevo.minebiz.back.dialog

data class ItemInfoBean(var value:String,var select:Boolean)
