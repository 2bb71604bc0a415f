/*
 * Shows one tips row by binding a title text and a remaining-time text, both passed in as
 * ready-made strings, into shop_item_order_tips. The adapter formats nothing itself and always
 * reports a single row.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VCoinOrderTipsAdapter(val titleTips: String, val leftTime: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.shop_item_order_tips


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderTips, titleTips)
        helper?.setText(R.id.tvOrderTime, leftTime)
    }

    override fun getItemCount() = 1

}
