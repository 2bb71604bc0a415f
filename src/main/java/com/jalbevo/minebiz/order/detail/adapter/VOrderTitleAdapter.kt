/*
 * Lists title/value pairs from the OrderInfoBean entries, one row each, as a padded block of the
 * list. Unlike the single-row adapters it does not override getItemCount, so its row count comes
 * from the base class and the data passed in.
 */
package com.jalbevo.minebiz.order.detail.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.detail.bean.OrderInfoBean

class VOrderTitleAdapter(val context: Context, data: MutableList<OrderInfoBean>) :
    BaseDelegateAdapter<OrderInfoBean, BaseViewHolder>(data) {

    override fun getLayoutId(): Int {
        return R.layout.mine_item_order_value
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()

        // Section spacing: dp_5 between rows, dp_17 above and dp_10 below the block, and dp_12 on
        // each side. toInt truncates each dimension to whole pixels.
        layoutHelper.setDividerHeight(context.resources.getDimension(R.dimen.dp_5).toInt())
        layoutHelper.marginBottom = context.resources.getDimension(R.dimen.dp_10).toInt()
        layoutHelper.paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
        layoutHelper.paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
        layoutHelper.marginTop = context.resources.getDimension(R.dimen.dp_17).toInt()
        return layoutHelper
    }

    override fun convert(helper: BaseViewHolder?, item: OrderInfoBean?) {
        // A null item sets nothing, so a recycled row keeps its previous text.
        item?.let {
            helper?.setText(R.id.tvInfoTitle, it.title)
            helper?.setText(R.id.tvInfoValue, it.value)
        }
    }

}
