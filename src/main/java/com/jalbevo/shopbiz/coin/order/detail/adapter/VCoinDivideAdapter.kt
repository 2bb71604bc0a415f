/*
 * A one-row spacer section for a vlayout list: it inflates shop_item_devide in a plain
 * LinearLayoutHelper and binds nothing, so the row shows only that layout's static content.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VCoinDivideAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.shop_item_devide


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    override fun getItemCount() = 1

}
