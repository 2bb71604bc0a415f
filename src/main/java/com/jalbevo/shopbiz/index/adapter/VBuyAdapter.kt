/*
 * Provides a one-row section that only displays title in tvBuy. It passes null as data, so
 * getItemCount is overridden to keep exactly one row.
 */
package com.jalbevo.shopbiz.index.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VBuyAdapter(val title: String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int {
        return R.layout.shop_item_buy
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvBuy, title)
    }

    override fun getItemCount(): Int {
        return 1
    }

}
