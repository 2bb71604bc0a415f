/*
 * Shows one fixed row with a label and an amount, both passed in as strings at construction and
 * written into the fee layout's tvAddressTitle and tvAddressDetail views on every bind.
 */
package com.jalbevo.shopbiz.square.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VSquareTitleAdapter(val titleTips: String, val money: String) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_square_fee
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper?.setText(R.id.tvAddressTitle, titleTips)
        helper?.setText(R.id.tvAddressDetail, money)
    }

    /**
     * The row count is fixed at one because the data is null.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
