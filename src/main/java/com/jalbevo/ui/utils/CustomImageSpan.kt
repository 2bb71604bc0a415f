/*
 * Draws a resource image inline in text, either with ImageSpan's own drawing or, for the centred
 * alignment, by shifting the canvas so the image's middle meets the middle of the font's
 * ascent–descent band.
 */
package com.jalbevo.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * An image in text; ALIGN_CENTER (2) centres it on the text line, other alignments are ImageSpan's.
 */
class CustomImageSpan(context: Context, resourceId: Int, private val align: Int) : ImageSpan(context, resourceId) {

    companion object {
        const val ALIGN_CENTER = 2
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        if (align != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // Integer maths, e.g. baseline y 100, ascent -40, descent 10 and bounds.bottom 30 give 100
        // - 15 - 15 = 70, so the image spans 70..100 around the text's middle at 85.
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // The save/restore pair keeps the translation from shifting whatever is drawn on this
        // canvas afterwards.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
