/*
 * Describes one sort option: its label, whether it is selected, and its sort string.
 */
package com.jalbevo.shopbiz.index.sort.view

data class SortBean(
    var typeName: String,
    var selectState: Boolean,
    var sort: String
) {
}
