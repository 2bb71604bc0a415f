/*
 * Supplies one row with layout shop_item_line_devide and no data to bind, positioned by a
 * LinearLayoutHelper.
 */
package com.jalbevo.shopbiz.square.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

/**
 * Same divider as VSquareDivide, plus a top margin taken from the given context.
 */
class VSquarePaddingDivide(val context:Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_line_devide
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()

        // A margin adds space outside the row, so the gap appears above the divider without
        // changing its height; toInt drops any fraction of the pixel value.
        helper.marginTop =context.resources?.getDimension(R.dimen.dp_16)!!.toInt()//设置顶部外边距
        return helper
    }


    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    override fun getItemCount(): Int {
        return 1
    }

}
