/*
 * Adds one divider row from a static layout, used by the detail screen between its groups of
 * sections.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VLineDivideAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_item_devide_line

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Empty on purpose: the divider needs no binding.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    /**
     * Each instance yields exactly one divider row.
     */
    override fun getItemCount() = 1
}
