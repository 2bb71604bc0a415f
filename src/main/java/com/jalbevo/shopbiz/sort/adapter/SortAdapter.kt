/*
 * Binds each category record to a row of shop_item_sort_item, putting its name into tvSortTitle
 * and loading its icon into ivSort through the shared image loader.
 */
package com.jalbevo.shopbiz.sort.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO

class SortAdapter(data: List<SortItemPOJO>) : BaseQuickAdapter<SortItemPOJO, BaseViewHolder>(R.layout.shop_item_sort_item,data) {
    override fun convert(helper: BaseViewHolder, item: SortItemPOJO?) {
        // A null item is skipped, so no text or image is set on that row.
        item?.let {
            helper.setText(R.id.tvSortTitle,item.name)
            load(mContext,item.icon,helper.getView<ImageView>(R.id.ivSort))
        }
    }
}
