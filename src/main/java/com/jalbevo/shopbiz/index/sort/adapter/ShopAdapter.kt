/*
 * Binds each ShopItem to one shop_item_shop row: picture, title with a leading icon, price,
 * struck-through original price, and a tvSpecial view switched by productZone.
 */
package com.jalbevo.shopbiz.index.sort.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.sort.bean.ShopItem
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class ShopAdapter(data: List<ShopItem>) : BaseQuickAdapter<ShopItem, BaseViewHolder>(R.layout.shop_item_shop, data) {

    override fun convert(helper: BaseViewHolder, item: ShopItem?) {
        // A null item binds nothing, so a recycled row keeps the views of its earlier item.
        item?.let {
            val context = mContext
            context.load(it.pic, helper.getView<ImageView>(R.id.ivAdPic))
            helper.setText(R.id.tvAdTitle, "  ${it.name}".drawLeft(context, R.mipmap.mine_icon_self))
            helper.setText(R.id.tvAdPrice, "￥${it.price}")
            val originPrice = "￥${it.originalPrice}"

            // Passing the whole string to first selects all of it for the strikethrough span.
            helper.setText(R.id.tvLeft, CommonSpannableString(context, originPrice)
                    .first(originPrice).strikethrough())

            // Only productZone equal to 1 passes true to setGone for tvSpecial; every other value,
            // 0 included, passes false.
            if (it.productZone == 1) {
                helper.setGone(R.id.tvSpecial, true)
            } else {
                helper.setGone(R.id.tvSpecial, false)
            }
        }
    }
}
