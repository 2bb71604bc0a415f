/*
 * Adds one fixed VIP row whose content comes entirely from its layout, since convert binds nothing
 * and the list passed to the base is null.
 */
package com.jalbevo.shopbiz.coin.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinBean

class VCoinVipAdapter(val context: Context) : BaseDelegateAdapter<CoinBean, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.shop_item_coin_vips
    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        // getDimension returns pixels as a float for the current density, and toInt truncates that
        // value before it becomes the top margin.
        linearLayoutHelper.setMarginTop(context.resources.getDimension(R.dimen.dp_10).toInt())
        return linearLayoutHelper
    }

    override fun convert(helper: BaseViewHolder?, item: CoinBean?) {
    }

    override fun getItemCount(): Int = 1
}
