/*
 * Binds category records to rows of shop_item_third_sort the same way as the sort-row adapter,
 * except that the name goes into tvName while the icon still loads into ivSort.
 */
package com.jalbevo.shopbiz.sort.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO

class ThirdSortAdapter(data: List<SortItemPOJO>) : BaseQuickAdapter<SortItemPOJO, BaseViewHolder>(R.layout.shop_item_third_sort,data) {
    override fun convert(helper: BaseViewHolder, item: SortItemPOJO?) {
        // A null item is skipped, leaving that row unchanged.
        item?.let {
            helper.setText(R.id.tvName,item.name)
            load(mContext,item.icon,helper.getView<ImageView>(R.id.ivSort))
        }
    }
}
