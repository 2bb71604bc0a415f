/*
 * Renders one row with a label and an amount, both taken as given from the constructor, as a
 * section of a vlayout DelegateAdapter.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VAfterSalePriceAdapter(val title:String, val price:String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_item_replace_price

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * The item argument is unused; both TextViews always show the constructor values.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvReplaceTips, title)
        helper?.setText(R.id.tvLogistics, price)
    }

    /**
     * Fixed at one, so the row appears even though the adapter is built with null data.
     */
    override fun getItemCount() = 1
}
