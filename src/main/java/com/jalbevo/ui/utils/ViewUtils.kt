/*
 * Puts an icon left of text: as a TextView compound drawable, or as an image span over a string's
 * first character. It also has plain-function wrappers for Java.
 */
package com.jalbevo.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.core.content.ContextCompat

fun TextView.drawableLeft(resId: Int, context: Context) {
    val drawable: Drawable? = ContextCompat.getDrawable(context,resId)
    // setCompoundDrawables draws nothing without bounds, so they are set here; the top, right and
    // bottom slots are cleared to null.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(drawable, null, null, null)
}

fun String.drawLeft(context: Context,resId: Int): SpannableString{
    val string = SpannableString(this);
    val image =  CustomImageSpan(context,resId, CustomImageSpan.ALIGN_CENTER)
    // The span covers index 0 to 1, so the string must be non-empty or setSpan throws.
    string.setSpan(image, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return string;
}

@JvmName("drawLeftOf") fun drawLeft(text: String, context: Context, resId: Int): SpannableString = text.drawLeft(context, resId)

@JvmName("drawableLeftOf") fun drawableLeft(textView: TextView, resId: Int, context: Context) = textView.drawableLeft(resId, context)
