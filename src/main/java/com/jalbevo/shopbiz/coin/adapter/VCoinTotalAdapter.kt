/*
 * Renders one summary row for the user's coins from a CoinIntegralPOJO: the point total, a VIP
 * section toggled by level, and three links that open other screens through ARouter path routing.
 * Nothing is read from the adapter's item list.
 */
package com.jalbevo.shopbiz.coin.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinBean
import com.jalbevo.shopbiz.coin.bean.CoinIntegralPOJO

class VCoinTotalAdapter(val data: CoinIntegralPOJO) : BaseDelegateAdapter<CoinBean, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.shop_item_coin_totals
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
    override fun convert(helper: BaseViewHolder?, item: CoinBean?) {
        // bringToFront moves ctContent to the top of its parent's drawing order, so it draws above
        // any overlapping siblings.
        helper?.getView<ConstraintLayout?>(R.id.ctContent)?.bringToFront()
        // The VIP section depends on whether level is 1 or below versus higher; levels 0 and 1
        // take the same branch.
        helper?.setGone(R.id.layoutVip, data.level <= 1)
        helper?.setText(R.id.tvCoinTotal, data.integral.format0())
        helper?.getView<TextView?>(R.id.tvCoinRecord)?.setOnClickListener {
            ARouter.getInstance().build("/shop/JinZhi/CoinOrderActivity").navigation()
        }
        helper?.getView<TextView?>(R.id.tvCoinDetail)?.setOnClickListener {
            ARouter.getInstance().build("/shop/JinZhi/CoinFeeListActivity").navigation()
        }
        helper?.getView<TextView?>(R.id.tvOpen)?.setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity").navigation()
        }
    }

    override fun getItemCount(): Int = 1
}
