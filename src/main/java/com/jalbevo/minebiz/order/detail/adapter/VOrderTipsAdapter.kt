/*
 * Renders one tips row holding the title text and the time text given at construction. Both are
 * shown exactly as passed and the item argument is ignored.
 */
package com.jalbevo.minebiz.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VOrderTipsAdapter(val titleTips: String, val leftTime: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {


    override fun getLayoutId(): Int {
        return R.layout.mine_item_order_tips
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderTips, titleTips)
        helper?.setText(R.id.tvOrderTime, leftTime)
    }

    /**
     * Fixed at one so the row appears even though the data list is null.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
