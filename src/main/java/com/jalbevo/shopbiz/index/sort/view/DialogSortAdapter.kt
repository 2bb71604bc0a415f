/*
 * Binds each SortBean to a row of the sort dialog's list, showing its type name and marking the
 * selected entry.
 */
package com.jalbevo.shopbiz.index.sort.view

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R

class DialogSortAdapter(
    data: List<SortBean>
) : BaseQuickAdapter<SortBean, BaseViewHolder>(R.layout.shop_item_dialog_sort, data) {


    override fun convert(helper: BaseViewHolder, item: SortBean?) {
        if (item != null) {
            helper.setText(R.id.tvValue, item.typeName)
            // A selected row gets dark text and a visible check icon, while others get translucent
            // grey text (alpha 0x66) and the icon is hidden; a null item leaves the row unbound.
            helper.setTextColor(
                R.id.tvValue,
                if (item.selectState) Color.parseColor("#3E3E3E") else Color.parseColor("#663C3C43")
            )
            helper.setVisible(R.id.ivValue, item.selectState)
        }
    }

}
