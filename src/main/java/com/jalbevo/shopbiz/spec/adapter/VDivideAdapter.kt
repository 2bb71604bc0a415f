/*
 * Adds a single divider row from the shared line layout to a vlayout page, with no data binding
 * and top padding taken from the dp_20 dimension.
 */
package com.jalbevo.shopbiz.spec.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VDivideAdapter(val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_line_devide
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // getDimension returns pixels as a float and toInt truncates it, so 52.5 becomes 52.
        helper.paddingTop = context.resources.getDimension(R.dimen.dp_20).toInt()
        return helper
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    override fun getItemCount(): Int {
        return 1
    }
}
