/*
 * Delegate-adapter counterpart of DivideShopAdapter: one linear-layout section over the given
 * string list using the shop row layout. It does not override getItemCount, so its size is left to
 * the base class.
 */
package com.jalbevo.minebiz.business.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VDivideShopAdapter(data: List<String>)
    : BaseDelegateAdapter<String, BaseViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.mine_item_devide_shop
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }



}
