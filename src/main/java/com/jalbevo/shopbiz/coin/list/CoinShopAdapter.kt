/*
 * Binds each CoinShop to a grid cell: the image, an llEmpty view that depends on stock, and price
 * texts chosen by payMethod.
 */
package com.jalbevo.shopbiz.coin.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinShop
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class CoinShopAdapter(data : List<CoinShop>) :  BaseQuickAdapter<CoinShop,BaseViewHolder>(R.layout.shop_item_coin_shop, data) {

    override fun convert(helper: BaseViewHolder, item: CoinShop?) {
        item?.apply {
            mContext.load(pic, helper.getView(R.id.ivCoinShop))
            helper.setGone(R.id.llEmpty,virtualStock <= 0)
            // Only payMethod 1 and 2 set the title and price texts; any other value leaves them as
            // the recycled view holder had them.
            when (payMethod) {
                1 -> {
                    helper.setGone(R.id.tvPrice,true)
                    helper.setText(R.id.tvCoinValue,"${format0(integralPrice)}积分" )
                    // For 1, tvPrice carries the struck-through original price, and the title gets
                    // the shop_icon_coin_free drawable at its left, after two spaces.
                    val orgPrice="￥$originalPrice"
                    helper.setText(R.id.tvPrice, CommonSpannableString(mContext, orgPrice).first(orgPrice).strikethrough())
                    helper.setText(R.id.tvTitle,("  $name").drawLeft(mContext, R.mipmap.shop_icon_coin_free))
                }
                2 -> {
                    helper.setGone(R.id.tvPrice,false)
                    helper.setText(R.id.tvTitle,name)
                    val points = "${format0(integralPrice)}积分 + "
                    val cash="￥${extraPrice}"
                    // For example, if format0 gives 100 and extraPrice is 9.9, tvCoinValue reads
                    // 100积分 + ￥9.9 with the ￥ part colored, while tvPrice repeats the points part
                    // struck through.
                    helper.setText(R.id.tvCoinValue, CommonSpannableString(mContext, "$points$cash").first(cash).textColor(R.color.color_d63))
                    helper.setText(R.id.tvPrice, CommonSpannableString(mContext, points).first(points).strikethrough())

                }
            }

        }
    }


}
