/*
 * Mutable holder pairing a resource id with a title and value string.
 */
package com.jalbevo.minebiz.mine.entity

data class HeadAccountEntity(
    var resId: Int,
    var title: String,
    var value: String
)
