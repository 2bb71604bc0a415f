/*
 * Shows one transport row by binding a plain title string and an address string into
 * shop_item_order_trans. Unlike the address adapter, it takes the title as a String rather than a
 * spannable.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VCoinOrderTransAdapter(val title: String, val address: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.shop_item_order_trans


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderAddress, title)
        helper?.setText(R.id.tvOrderAddressDetail, address)

    }

    /**
     * Fixed at one row; convert uses only the two constructor strings.
     */
    override fun getItemCount() = 1

}
