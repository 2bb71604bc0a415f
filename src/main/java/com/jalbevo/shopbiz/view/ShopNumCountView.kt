package com.jalbevo.shopbiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalbevo.shopbiz.R

/**
 * Quantity stepper: minus, count, plus. The count starts at 1 and never goes below 1.
 */
class ShopNumCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var count = 1
    private var onCountChange: ((count: String) -> Unit)? = null
    private val tvCount: TextView

    /** The count shown, as text. */
    val realCount: String?
        get() = count.toString()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.ui_shape_stoke_light_gray)
        val cell = dp(28)
        addView(createText("-").apply { setOnClickListener { change(count - 1) } }, LayoutParams(cell, cell))
        tvCount = createText(count.toString())
        addView(tvCount, LayoutParams(dp(36), cell))
        addView(createText("+").apply { setOnClickListener { change(count + 1) } }, LayoutParams(cell, cell))
    }

    /** Shows [value] (at least 1) without notifying the listener. */
    fun setCount(value: Int) {
        count = if (value < 1) 1 else value
        tvCount.text = count.toString()
    }

    /** Called with the new count after a tap on minus or plus changed it. */
    fun setOnCountChangeListener(listener: ((count: String) -> Unit)?) {
        onCountChange = listener
    }

    private fun change(value: Int) {
        if (value < 1 || value == count) {
            return
        }
        setCount(value)
        onCountChange?.invoke(count.toString())
    }

    private fun createText(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.color_191))
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
