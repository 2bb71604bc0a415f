/*
 * Binds a two-column grid of coin-shop products, each showing its picture, a stock marker and a
 * price built according to payMethod. Method 1 sells for points alone, striking through the
 * original cash price and placing an icon before the name. Method 2 charges points plus extra
 * cash, coloring the cash part and striking through the points text. Any other payMethod sets only
 * the picture and the stock marker.
 */
package com.jalbevo.shopbiz.coin.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinShop
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class VCoinShopAdapter(val context: Context, data: List<CoinShop>) :
    BaseDelegateAdapter<CoinShop, BaseViewHolder>(data) {

    override fun getLayoutId(): Int = R.layout.shop_item_coin_shop
    override fun onCreateLayoutHelper(): LayoutHelper {
        // Margins and gap are read as pixel dimensions and truncated by toInt. autoExpand is off,
        // so a lone item in the last row keeps one column's width instead of stretching.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setMarginTop(context.resources?.getDimension(R.dimen.dp_10)!!.toInt())
        gridLayoutHelper.setMarginLeft(context.resources?.getDimension(R.dimen.dp_12)!!.toInt())
        gridLayoutHelper.setMarginRight(context.resources?.getDimension(R.dimen.dp_12)!!.toInt())
        gridLayoutHelper.setGap(context.resources?.getDimension(R.dimen.dp_5)!!.toInt())
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    override fun convert(helper: BaseViewHolder?, item: CoinShop?) {
        item?.let {
            load(context, it.pic, helper?.getView(R.id.ivCoinShop))
            // The stock marker follows virtualStock: a stock of zero or below is what switches
            // llEmpty.
            helper?.setGone(R.id.llEmpty, it.virtualStock <= 0)
            when (item.payMethod) {
                1 -> {
                    helper?.setGone(R.id.tvPrice, true)
                    helper?.setText(R.id.tvCoinValue, "${it.integralPrice.format0()}积分")
                    val orgPrice = "￥${it.originalPrice}"
                    helper?.setText(R.id.tvPrice, CommonSpannableString(context, orgPrice).first(orgPrice).strikethrough())
                    helper?.setText(R.id.tvTitle, "  ${item.name}".drawLeft(mContext, R.mipmap.shop_icon_coin_free))
                }
                2 -> {
                    helper?.setGone(R.id.tvPrice, false)
                    helper?.setText(R.id.tvTitle, item.name)
                    val points = "${it.integralPrice.format0()}积分 + "
                    val cash = "￥${it.extraPrice}"
                    val contents = points + cash
                    // For extraPrice 9.9, cash is ￥9.9 and contents ends with it, so the color
                    // span built with first(cash) covers just that tail.
                    helper?.setText(R.id.tvCoinValue, CommonSpannableString(context, contents).first(cash).textColor(R.color.color_d63))
                    helper?.setText(R.id.tvPrice, CommonSpannableString(context, points).first(points).strikethrough())
                }
                else -> {}
            }
        }
    }


}
