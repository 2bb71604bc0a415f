/*
 * Formats epoch milliseconds as day or second strings in the default time zone, with a new
 * formatter on each call.
 */
package com.jalbevo.core.utils

import java.text.SimpleDateFormat

fun Long.formatDay(): String {
    return SimpleDateFormat("yyyy-MM-dd").format(this)
}

fun Long.formatSecond() : String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this)
}

@JvmName("formatDayOf") fun formatDay(time: Long): String = time.formatDay()

@JvmName("formatSecondOf") fun formatSecond(time: Long): String = time.formatSecond()
