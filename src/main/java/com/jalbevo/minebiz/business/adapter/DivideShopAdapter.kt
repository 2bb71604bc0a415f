/*
 * Binds a list of strings to a quick adapter that inflates the shop row layout once for each list
 * entry.
 */
package com.jalbevo.minebiz.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R

class DivideShopAdapter(data: List<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_item_devide_shop, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {

    }




}
