/*
 * Renders one row for a coin-square product: price text, image and spec/quantity line. Every value
 * is read from the POJO given at construction, the row's item argument is unused, and the count is
 * fixed at one.
 */
package com.jalbevo.shopbiz.coin.square.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.spec.CoinSquarePOJO
import com.jalbevo.ui.utils.CommonSpannableString

/**
 * 积分商品信息
 */
class VCoinShopAdapter(
    val context: Context, val data: CoinSquarePOJO
) : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int {
        return R.layout.shop_item_square_info
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        //1积分 否则积分+钱
        if (data.payMethod == 1) {
            val money = "${format0(data.integralPrice)}积分"
            helper?.setText(R.id.tvShopMoney, money)
        } else {
            val extraPrice = "￥${data.extraPrice}"
            val money = "${format0(data.integralPrice)}积分 + $extraPrice"
            helper?.setText(
                R.id.tvShopMoney, CommonSpannableString(context, money).first(extraPrice)
                    .textColor(R.color.color_d63)
            )
        }
        mContext?.load(data.pic, helper?.getView<ImageView>(R.id.ivShopImg))
        val specValues = data.specValues
        // An empty or null specValues gives "数量:2" for num "2". A specValues of "红" gives
        // "红|数量:2".
        val value = if (TextUtils.isEmpty(specValues)) "数量:${data.num}"
        else "$specValues|数量:${data.num}"
        helper?.setText(R.id.tvSize, value)
    }
}
