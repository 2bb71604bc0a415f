/*
 * One selected range is kept in start and end, and first and last move it. Each style call
 * attaches a new span over that range and returns the same object for chaining, so a style called
 * twice on one range adds two spans.
 */
package com.jalbevo.ui.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Styled text built in a chain: first/last pick the part that the next styles apply to (the whole
 * text until one is called; nothing when the part is absent).
 */
class CommonSpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {
    private var start = 0
    private var end = length

    /**
     * This uses the first occurrence: in "100积分 + ¥5", first("¥5") selects indexes 8 to 10.
     */
    fun first(target: String): CommonSpannableString = select(toString().indexOf(target), target)

    fun last(target: String): CommonSpannableString = select(toString().lastIndexOf(target), target)

    fun textColor(@ColorRes colorRes: Int): CommonSpannableString =
        span(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)))

    fun scaleSize(proportion: Float): CommonSpannableString = span(RelativeSizeSpan(proportion))

    fun strikethrough(): CommonSpannableString = span(StrikethroughSpan())

    fun underline(): CommonSpannableString = span(UnderlineSpan())

    fun normal(): CommonSpannableString = span(StyleSpan(Typeface.NORMAL))

    /**
     * A later first or last replaces the range, and spans already set stay.
     */
    private fun select(index: Int, target: String): CommonSpannableString {
        if (index < 0 || target.isEmpty()) {
            start = 0
            end = 0
        } else {
            start = index
            end = index + target.length
        }
        return this
    }

    private fun span(what: Any): CommonSpannableString {
        // end > start is false only for the empty range that select sets on a miss or an empty
        // target, or for empty text.
        if (end > start) setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
