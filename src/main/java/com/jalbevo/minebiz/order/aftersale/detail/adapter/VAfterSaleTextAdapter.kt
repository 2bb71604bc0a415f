/*
 * Shows one line of text as a vlayout section. A Context is used to turn dimension resources into
 * top and side padding on the section's LinearLayoutHelper. The activity adds several of these in
 * a row, one per detail line.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VAfterSaleTextAdapter(val context: Context, val text:String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_item_replace_text

    /**
     * The padding applies around this section only, so stacked instances each get their own top
     * gap and side insets.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setPaddingTop(context.resources.getDimension(R.dimen.dp_4).toInt())
            setPaddingLeft(context.resources.getDimension(R.dimen.dp_12).toInt())
            setPaddingRight(context.resources.getDimension(R.dimen.dp_12).toInt())
        }
    }

    /**
     * Shows the constructor text every time; the bound item is not read.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvText, text)
    }

    /**
     * One row per instance.
     */
    override fun getItemCount() = 1
}
