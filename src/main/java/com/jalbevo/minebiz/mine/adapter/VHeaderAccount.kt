/*
 * Lays HeadAccountEntity items out as a two-column grid section of a vlayout list, each cell
 * showing an icon background, a title and a value on a dark background.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context
import android.graphics.Color

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.HeadAccountEntity

class VHeaderAccount(val context: Context, data: List<HeadAccountEntity>) : BaseDelegateAdapter<HeadAccountEntity, BaseViewHolder>(data = data) {
    override fun getLayoutId() = R.layout.mine_item_account

    override fun convert(helper: BaseViewHolder?, item: HeadAccountEntity?) {
        if (item != null) {
            // helper!! would throw on a null holder; binding only runs for non-null items.
            helper!!.setBackgroundRes(R.id.ivHead, item.resId)
            helper.setText(R.id.tvUnit, item.title)
            helper.setText(R.id.tvValue, item.value)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns; getDimension returns pixels as a float, and toInt truncates, so 16.5 px
        // becomes 16.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.run {
            bgColor = Color.parseColor("#191919")
            paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingBottom = context.resources.getDimension(R.dimen.dp_12).toInt()
            // dp_17 spacing between grid cells in both directions.
            setGap(context.resources.getDimension(R.dimen.dp_17).toInt())
        }
        return gridLayoutHelper
    }
}
