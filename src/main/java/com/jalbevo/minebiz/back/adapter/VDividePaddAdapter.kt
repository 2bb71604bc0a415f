/*
 * A one-row vlayout section that inflates mine_item_devide_line with 12dp left and right padding,
 * placed between sections by the activities. It binds no data.
 */
package com.jalbevo.minebiz.back.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VDividePaddAdapter(val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // getDimension returns pixels as a float, and toInt truncates it: 12dp at density 2.625 is
        // 31.5, which becomes 31 px.
        helper.setPaddingLeft(context.resources.getDimension(R.dimen.dp_12).toInt())
        helper.setPaddingRight(context.resources.getDimension(R.dimen.dp_12).toInt())
        return helper
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_item_devide_line
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
    }

    /**
     * Fixed at one so the row appears even though the base adapter was given null data.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
