/*
 * Shows one shop row. Its LinearLayoutHelper adds bottom and side padding read from dimension
 * resources through the given Context. No data is bound, so the inflated layout is shown as is.
 */
package com.jalbevo.minebiz.order.aftersale.detail.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VAfterSaleShopAdapter(val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.mine_layout_shop_item

    /**
     * getDimension returns pixels as a float, and toInt truncates it. For example, 17.5 px becomes
     * 17.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setPaddingBottom(context.resources.getDimension(R.dimen.dp_17).toInt())
            setPaddingLeft(context.resources.getDimension(R.dimen.dp_12).toInt())
            setPaddingRight(context.resources.getDimension(R.dimen.dp_12).toInt())
        }
    }

    /**
     * Nothing is bound; the row keeps the layout's static content.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }

    /**
     * Always one row, whatever data the base class holds.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
