package com.jalbevo.minebiz.mine.invite

import android.content.Context

/**
 * Screen size in px, from the display metrics of the context's resources.
 */
fun getPhoneWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getPhoneHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

// Both forms would compile to getPhoneWidth(Context) on the JVM, so this one is renamed there.
@JvmName("phoneWidthOf")
fun Context.getPhoneWidth(): Int = resources.displayMetrics.widthPixels
