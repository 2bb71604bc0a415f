/*
 * Adds one row that shows the replace-info layout exactly as inflated. No data is bound to it, so
 * the layout's own content is what appears.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VAfterSaleReplaceInfoAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_item_replace_info

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Left empty: the row shows the static layout as inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    /**
     * One row, independent of the null data passed to the base class.
     */
    override fun getItemCount() = 1
}
