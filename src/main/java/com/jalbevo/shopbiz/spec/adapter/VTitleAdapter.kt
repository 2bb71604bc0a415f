/*
 * One-row list section showing a fixed heading. The title given to the constructor is written into
 * tvTitle on every bind, with dp_15 top, dp_12 left and dp_10 bottom padding.
 */
package com.jalbevo.shopbiz.spec.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VTitleAdapter(val context: Context, val title: String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {


    override fun getLayoutId(): Int {
        return R.layout.shop_item_spec_title
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.paddingTop = context.resources.getDimension(R.dimen.dp_15).toInt()
        helper.paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
        helper.paddingBottom = context.resources.getDimension(R.dimen.dp_10).toInt()
        return helper
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The item argument is ignored, and a null holder makes this call do nothing.
        helper?.setText(R.id.tvTitle, title)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
