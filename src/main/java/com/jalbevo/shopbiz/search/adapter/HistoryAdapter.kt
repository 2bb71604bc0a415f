/*
 * Binds each stored search history entry to a shop_item_history row, writing the entry's content
 * into the tvValue text view of that row.
 */
package com.jalbevo.shopbiz.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.db.HistoryBean

class HistoryAdapter(data: List<HistoryBean>) :
    BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.shop_item_history, data) {
    override fun convert(helper: BaseViewHolder, item: HistoryBean?) {
        helper.setText(R.id.tvValue,item?.content)
    }
}
