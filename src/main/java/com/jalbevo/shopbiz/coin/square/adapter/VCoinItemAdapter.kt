/*
 * Renders a single row that shows an item's integral cost as a deduction and the user's remaining
 * integral. Both values come from the POJO passed in at construction, not from the adapter's item
 * list.
 */
package com.jalbevo.shopbiz.coin.square.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.spec.CoinSquarePOJO

class VCoinItemAdapter(val context: Context, val data: CoinSquarePOJO) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int {
        return R.layout.shop_item_coin_square
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * The item argument is ignored; both texts pass through format0 before the labels are added.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvCoupon, "-${format0(data.integralPrice)}积分")
        helper?.setText(R.id.tvCouponDetail, "剩余积分：${format0(data.canUseIntegral)}")
    }

    /**
     * Fixed at one, so the row shows even though the adapter is built with a null list.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
