/*
 * An adapter over plain strings that uses the shop item layout; its convert binds nothing, so each
 * row shows the layout just as it was inflated.
 */
package com.jalbevo.minebiz.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R

class ShopItemAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_layout_shop_item, data) {


    override fun convert(helper: BaseViewHolder, item: String?) {

    }


}
