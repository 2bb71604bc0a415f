/*
 * Renders a single address row for the order detail list, writing the constructor's title and
 * address into the row's two text views. The item passed to convert is ignored.
 */
package com.jalbevo.minebiz.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.ui.utils.CommonSpannableString

class VOrderAddressAdapter(val title: CommonSpannableString, val address: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int {
        return R.layout.mine_item_order_address
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderAddress, title)
        helper?.setText(R.id.tvOrderAddressDetail, address)
    }

    /**
     * The count is fixed at one, so the row is laid out even though the adapter is built with a
     * null data list.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
