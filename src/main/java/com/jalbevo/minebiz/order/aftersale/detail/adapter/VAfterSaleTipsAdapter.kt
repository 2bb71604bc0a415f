/*
 * Shows one tips row and sets the background colour of its clContent view on every bind.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import android.graphics.Color

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VAfterSaleTipsAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_item_order_tips

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * The colour is parsed from a fixed hex string on each bind; parseColor throws on a malformed
     * string.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setBackgroundColor(R.id.clContent,Color.parseColor("#B3282D"))
    }

    /**
     * One row, even though the base is built with null data.
     */
    override fun getItemCount() = 1
}
