/*
 * Binds ShopItem rows for an ordinary RecyclerView adapter whose row layout is chosen by the
 * caller. That layout must contain ivAdPic, tvAdTitle, tvAdPrice, tvLeft and tvSpecial. The
 * binding matches VGridShopAdapter.
 */
package com.jalbevo.shopbiz.index.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.sort.bean.ShopItem
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class VHorShopAdapter(layoutId: Int, data: MutableList<ShopItem>) : BaseQuickAdapter<ShopItem, BaseViewHolder>(layoutId, data) {

    /**
     * Here helper is non-null, unlike in the grid adapter; only a null item skips binding.
     */
    override fun convert(helper: BaseViewHolder, item: ShopItem?) {
        item?.let {
            load(mContext, it.pic, helper.getView(R.id.ivAdPic))
            helper.setText(R.id.tvAdTitle, drawLeft("  ${it.name}", mContext, R.mipmap.mine_icon_self))
            helper.setText(R.id.tvAdPrice, "\uffe5${it.price}")
            val left = "\uffe5${it.originalPrice}"
            helper.setText(R.id.tvLeft, CommonSpannableString(mContext, left).first(left).strikethrough())
            // tvSpecial is visible only when productZone is 1, because setGone's boolean means
            // visible.
            if (it.productZone == 1) {
                helper.setGone(R.id.tvSpecial, true)
            } else {
                helper.setGone(R.id.tvSpecial, false)
            }
        }
    }
}
