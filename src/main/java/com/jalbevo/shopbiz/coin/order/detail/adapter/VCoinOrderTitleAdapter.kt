/*
 * Binds each CoinOrderInfoBean's title and value into a shop_item_order_value row. Unlike the
 * single-row adapters beside it, it keeps the base class's item count, so the row count follows
 * the data list passed in.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.order.detail.bean.CoinOrderInfoBean

class VCoinOrderTitleAdapter(val context: Context, data: MutableList<CoinOrderInfoBean>) :
    BaseDelegateAdapter<CoinOrderInfoBean, BaseViewHolder>(data) {
    override fun getLayoutId() = R.layout.shop_item_order_value


    override fun onCreateLayoutHelper(): LayoutHelper {
        // The block gets dp_17 above, dp_10 below, dp_12 of horizontal padding and dp_5 between
        // rows. getDimension returns pixels as a float that toInt truncates, so 5.5 px becomes 5.
        return LinearLayoutHelper().apply {
            setDividerHeight(context.resources.getDimension(R.dimen.dp_5).toInt())
            marginBottom = context.resources.getDimension(R.dimen.dp_10).toInt()
            paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
            marginTop = context.resources.getDimension(R.dimen.dp_17).toInt()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CoinOrderInfoBean?) {
        item?.run {

            helper?.setText(R.id.tvInfoTitle, this.title)
            helper?.setText(R.id.tvInfoValue, this.value)

        }

    }
}
