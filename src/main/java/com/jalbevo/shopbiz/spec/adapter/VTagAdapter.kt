/*
 * Binds each spec Value to a tag-style TextView, showing its text and choosing the background and
 * text colour from isSelect. Flipping isSelect and rebinding the item changes how the tag looks.
 */
package com.jalbevo.shopbiz.spec.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.spec.bean.Value

class VTagAdapter(layoutId: Int, data: List<Value>) : BaseQuickAdapter<Value, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: Value?) {
        // A null item is skipped, so the recycled view keeps its last binding.
        item?.run {
            val tvValue: TextView = helper.getView(R.id.tvValue)
            tvValue.text = value
            // A when on a non-null Boolean covers both branches without an else.
            tvValue.background = when (isSelect) {
                true -> ContextCompat.getDrawable(mContext, R.drawable.ui_shape_react_deep_yellow)
                false -> ContextCompat.getDrawable(mContext, R.drawable.ui_shape_stoke_light_gray)
            }
            tvValue.setTextColor(when (isSelect) {
                true -> Color.parseColor("#ffbca47c")
                false -> Color.parseColor("#ff3e3e3e")
            })
        }

    }


}
