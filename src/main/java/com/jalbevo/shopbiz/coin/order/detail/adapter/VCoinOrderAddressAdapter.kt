/*
 * Shows one address row by binding the constructor's spannable title and its address string into
 * two text views of shop_item_order_address, laid out by a plain LinearLayoutHelper.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.ui.utils.CommonSpannableString

class VCoinOrderAddressAdapter(val title: CommonSpannableString, val address: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.shop_item_order_address


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderAddress, title)
        helper?.setText(R.id.tvOrderAddressDetail, address)

    }

    /**
     * Fixed at one row, because the adapter is built with a null list and convert reads only
     * constructor values, never item.
     */
    override fun getItemCount() = 1

}
