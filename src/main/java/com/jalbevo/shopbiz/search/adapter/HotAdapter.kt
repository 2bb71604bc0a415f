/*
 * Shows each hot search term as a shop_item_hot row, with the string itself written unchanged into
 * the tvValue text view.
 */
package com.jalbevo.shopbiz.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R

class HotAdapter(data:List<String>) :BaseQuickAdapter<String, BaseViewHolder>(R.layout.shop_item_hot,data){

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvValue,item)
    }
}
