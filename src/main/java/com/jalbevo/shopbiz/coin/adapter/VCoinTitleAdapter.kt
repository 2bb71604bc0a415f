/*
 * Shows one title row whose text comes from the constructor rather than from a list item, so
 * getItemCount is fixed at one.
 */
package com.jalbevo.shopbiz.coin.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VCoinTitleAdapter(val title: String, val tips: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.shop_item_coin_info
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvTitle, title)
        // tips itself is never written to a view; only whether it is null or empty toggles
        // tvRight.
        helper?.setGone(R.id.tvRight, !tips.isNullOrEmpty())
    }

    override fun getItemCount(): Int = 1
}
