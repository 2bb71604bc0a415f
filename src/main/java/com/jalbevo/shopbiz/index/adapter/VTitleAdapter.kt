/*
 * Shows a list of TitleBean entries in a vlayout linear section. Each entry fills the title and
 * tips text views of the shop_item_title layout. The item count is not overridden here, so it is
 * left to BaseDelegateAdapter.
 */
package com.jalbevo.shopbiz.index.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.entity.TitleBean

class VTitleAdapter(data: MutableList<TitleBean>) : BaseDelegateAdapter<TitleBean, BaseViewHolder>(data) {


    override fun getLayoutId(): Int {
        return R.layout.shop_item_title
    }

    override fun convert(helper: BaseViewHolder?, item: TitleBean?) {
        // Does nothing when the helper is null. A null item passes null text to both views.
        helper?.run {
            setText(R.id.tvTitle,item?.title)
            setText(R.id.tvTitleTips,item?.tips)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

}
