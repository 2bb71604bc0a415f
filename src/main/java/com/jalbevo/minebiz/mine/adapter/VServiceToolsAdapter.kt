/*
 * Shows OrderToolsEntity entries as a five-column vlayout grid, each cell with an icon background
 * and a title. Unlike the order grids, it sets no padding and needs no Context.
 */
package com.jalbevo.minebiz.mine.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.OrderToolsEntity

/**
 * @description：任务
 */
class VServiceToolsAdapter(data: List<OrderToolsEntity>) :
    BaseDelegateAdapter<OrderToolsEntity, BaseViewHolder>(
        data
    ) {
    override fun getLayoutId(): Int = R.layout.mine_item_tools

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(5)
    }

    override fun convert(helper: BaseViewHolder?, item: OrderToolsEntity?) {
        helper?.setBackgroundRes(
            R.id.ivValue,
            item?.resId ?: throw NullPointerException()
        )
        // A null item has already thrown while resId was read, so the !! here is reached only with
        // a non-null item.
        helper?.setText(R.id.tvValue, item!!.title)
    }
}
