/*
 * Fills the single product row inside an order card with the image, attribute and quantity text,
 * the price, the title and a refund badge. payMethod decides the price and title. 1 shows points
 * alone and puts the shop_icon_coin_free drawable before the name. Any other value shows points
 * plus cash, with the cash part styled in color_d63, and uses the plain name.
 */
package com.jalbevo.shopbiz.coin.order.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemBean
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class CoinOrderItemAdapter(data: MutableList<CoinOrderItemBean>)
    : BaseQuickAdapter<CoinOrderItemBean, BaseViewHolder>(R.layout.shop_layout_coin_shop_item, data) {

    override fun convert(helper: BaseViewHolder, item: CoinOrderItemBean?) {
        item ?: return

        val context: Context? = mContext
        // The image is loaded only while mContext is non-null, so a row bound without a context
        // shows no picture.
        if (context != null) {
            load(context, item.productPic, helper.getView<ImageView>(R.id.ivShopImg))
        }
        // The space and newline push the quantity onto its own line, e.g. attribute "红色" and
        // quantity 2 give "红色 \n数量：2".
        val title = item.productAttr + " \n数量：" + item.productQuantity

        helper.setText(R.id.tvSize, title)


        if (item.payMethod==1){
            val priceString = "${item.integralPrice.format0()}积分"

            helper.setText(R.id.tvPrice, CommonSpannableString(mContext,priceString).
            first(priceString))

            helper.setText(R.id.tvShopTitle,drawLeft("  ${item.productName}",mContext,R.mipmap.shop_icon_coin_free))

        }else{
            val priceString = "${item.integralPrice.format0()}积分 + "
            val extraPriceString = "¥${item.extraPrice}"
            helper.setText(R.id.tvPrice, CommonSpannableString(mContext,priceString + extraPriceString)
                .first(extraPriceString).textColor(R.color.color_d63))

            helper.setText(R.id.tvShopTitle,item.productName.toString())
        }


        val tvRefund = helper.getView<TextView>(R.id.tvRefund)

        // refundStatus 0 hides the badge, and 1, 2 and 3 show 退款中, 退款成功 and 退款拒绝. Any other value
        // leaves the badge as the recycled view last had it.
        when (item.refundStatus) {
            0 -> tvRefund.visibility = View.GONE
            1 -> {
                tvRefund.visibility = View.VISIBLE
                tvRefund.text = "退款中"
            }
            2 -> {
                tvRefund.visibility = View.VISIBLE
                tvRefund.text = "退款成功"
            }
            3 -> {
                tvRefund.visibility = View.VISIBLE
                tvRefund.text = "退款拒绝"
            }

        }


    }

}
