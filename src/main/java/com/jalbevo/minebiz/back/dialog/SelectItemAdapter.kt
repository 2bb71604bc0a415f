/*
 * Binds each ItemInfoBean to a dialog row, showing its text and a background chosen by its select
 * flag.
 */
package com.jalbevo.minebiz.back.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R

class SelectItemAdapter(data: List<ItemInfoBean>)
    : BaseQuickAdapter<ItemInfoBean, BaseViewHolder>(R.layout.mine_item_dialog_value, data) {
    override fun convert(helper: BaseViewHolder, item: ItemInfoBean?) {
        if (null == item) return

        helper.setText(R.id.tvTitle, item.value)
        // The background is set on every bind, so a recycled row never keeps another item's
        // selected look.
        helper.setBackgroundRes(R.id.ivValue, if (item.select) R.mipmap.mine_icon_open_vip else R.drawable.ui_shape_round_stoke)
    }
}
