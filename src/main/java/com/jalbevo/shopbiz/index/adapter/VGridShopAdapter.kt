/*
 * Lays out shop items as a two-column grid section, with margins and a gap taken from dimension
 * resources. Each cell shows the product picture and the name with a self-operated icon drawn
 * before it. It also shows the price, the original price struck through, and a tvSpecial label
 * whose visibility depends on productZone.
 */
package com.jalbevo.shopbiz.index.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.sort.bean.ShopItem
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class VGridShopAdapter(var context: Context?, data: List<ShopItem>) : BaseDelegateAdapter<ShopItem, BaseViewHolder>(data) {

    var data = data

    override fun getLayoutId(): Int {
        return R.layout.shop_item_shop
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridHelper = GridLayoutHelper(2)
        // context must be non-null when the layout helper is created, because each !! throws
        // otherwise. Binding uses the adapter's own mContext instead.
        gridHelper.marginTop = context?.resources?.getDimension(R.dimen.dp_10)?.toInt()!!
        gridHelper.marginLeft = context?.resources?.getDimension(R.dimen.dp_12)?.toInt()!!
        gridHelper.marginRight = context?.resources?.getDimension(R.dimen.dp_12)?.toInt()!!
        gridHelper.setGap(context?.resources?.getDimension(R.dimen.dp_5)?.toInt()!!)
        return gridHelper
    }

    override fun convert(helper: BaseViewHolder?, item: ShopItem?) {
        item?.let {
            load(mContext, it.pic, helper?.getView(R.id.ivAdPic))
            // The two leading spaces leave room for the icon that drawLeft puts before the name.
            helper?.setText(R.id.tvAdTitle, drawLeft("  ${it.name}", mContext, R.mipmap.mine_icon_self))
            helper?.setText(R.id.tvAdPrice, "\uffe5${it.price}")
            val left = "\uffe5${it.originalPrice}"
            // The strikethrough covers the whole string, currency sign included.
            helper?.setText(R.id.tvLeft, CommonSpannableString(mContext, left).first(left).strikethrough())
            // With BaseViewHolder, setGone(id, true) makes the view VISIBLE, so tvSpecial is shown
            // only when productZone is 1 and hidden for every other value.
            if (it.productZone == 1) {
                helper?.setGone(R.id.tvSpecial, true)
            } else {
                helper?.setGone(R.id.tvSpecial, false)
            }
        }
    }

}
