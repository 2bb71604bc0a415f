/*
 * Lays out CoinBean entries in a five-column grid, each cell showing an icon, a title and a coin
 * count taken straight from the bean.
 */
package com.jalbevo.shopbiz.coin.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinBean

class VCoinTypeAdapter(var data: List<CoinBean>?) : BaseDelegateAdapter<CoinBean, BaseViewHolder>(data) {


    override fun getLayoutId(): Int = R.layout.shop_item_coins_type
    override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(5)
    override fun convert(helper: BaseViewHolder?, item: CoinBean?) {
        item?.let {
            // icon is used as a drawable resource id and set as the background; a null item is
            // skipped by let.
            helper?.setBackgroundRes(R.id.ivValue, it.icon)
            helper?.setText(R.id.tvValue, it.title)
            helper?.setText(R.id.tvCoinCount, it.coins)
        }
    }
}
