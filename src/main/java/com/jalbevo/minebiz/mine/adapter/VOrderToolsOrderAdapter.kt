/*
 * Shows OrderToolsEntity entries as a four-column vlayout grid with the same cell layout as the
 * task grid. It adds a vertical gap between rows and handles no badge. Each cell gets only the
 * icon background and the title.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.OrderToolsEntity

/**
 * @description：我的订单
 */
class VOrderToolsOrderAdapter(val context: Context, data: List<OrderToolsEntity>) :
    BaseDelegateAdapter<OrderToolsEntity, BaseViewHolder>(
        data
    ) {
    override fun getLayoutId(): Int = R.layout.mine_item_tools

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(4).apply {
            paddingTop = context.resources.getDimension(R.dimen.dp_19).toInt()
            paddingBottom = context.resources.getDimension(R.dimen.dp_21).toInt()
            paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
            // vGap sets the space between grid rows, while the padding above applies around the
            // whole section.
            vGap = context.resources.getDimension(R.dimen.dp_20).toInt()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: OrderToolsEntity?) {
        helper?.setBackgroundRes(
            R.id.ivValue,
            item?.resId ?: throw NullPointerException()
        )
        // item was already checked for null when resId was read above, so the !! here cannot fail.
        helper?.setText(R.id.tvValue, item!!.title)
    }
}
