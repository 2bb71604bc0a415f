/*
 * Adds the shop_item_info layout to a vlayout page as one full-width linear item that is not bound
 * to any data.
 */
package com.jalbevo.shopbiz.index.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VInfoAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int {
        return R.layout.shop_item_info
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Left empty, so the layout is shown exactly as it is inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }

}
