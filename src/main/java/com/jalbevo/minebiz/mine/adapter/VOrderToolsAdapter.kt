/*
 * Lays out OrderToolsEntity entries as a five-column vlayout grid, with padding read from
 * dimension resources. Each cell shows an icon, a title and a count badge. The badge shows only
 * when the entity's count string holds a positive number.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.OrderToolsEntity

/**
 * @description：任务
 */
class VOrderToolsAdapter(val context: Context, data: List<OrderToolsEntity>) :
    BaseDelegateAdapter<OrderToolsEntity, BaseViewHolder>(
        data
    ) {
    override fun getLayoutId(): Int = R.layout.mine_item_tools

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(5).apply {
            // getDimension returns pixels as a float, and toInt truncates it toward zero.
            paddingTop = context.resources.getDimension(R.dimen.dp_19).toInt()
            paddingBottom = context.resources.getDimension(R.dimen.dp_21).toInt()
            paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: OrderToolsEntity?) {
        helper?.let {
            it.setBackgroundRes(
                R.id.ivValue,
                item?.resId ?: throw NullPointerException()
            )
            it.setText(R.id.tvValue, item!!.title)
            // count must be empty or a decimal integer string. For example, "3" shows the badge,
            // while "0" or "" hides it.
            if (!TextUtils.isEmpty(item.count) && item.count.toInt() > 0) {
                // In this setGone, true makes the badge visible and false sets it to GONE.
                it.setGone(R.id.tvSpanCount, true)
            } else {
                it.setGone(R.id.tvSpanCount, false)
            }
            // The text is set in both branches, so a hidden badge still holds "0" or an empty
            // string.
            it.setText(R.id.tvSpanCount, item.count)
        }
    }
}
