/*
 * Plain mutable pair of title and tips text, with no Gson annotations.
 */
package com.jalbevo.shopbiz.index.entity

data class TitleBean(
    var title: String,
    var tips: String
)
