/*
 * Adds one divider row, inflated from mine_item_devide, to a vlayout list; it binds no data, and
 * because getItemCount returns 1 the row appears even though the adapter has no data.
 */
package com.jalbevo.minebiz.mine.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VDivideAdapter : BaseDelegateAdapter<String, BaseViewHolder>(data = null) {
    override fun getLayoutId() = R.layout.mine_item_devide

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }
}
