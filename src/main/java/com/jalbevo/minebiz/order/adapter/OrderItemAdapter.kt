/*
 * Binds one line item of an order: its image, its attributes with quantity, its paid amount, a
 * refund badge chosen by refundStatus, and a title that gets an icon when productZone is 1.
 * OrderAdapter uses it for the nested list inside each order row.
 */
package com.jalbevo.minebiz.order.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.bean.OrderItemVOS
import com.jalbevo.ui.utils.drawLeft

class OrderItemAdapter(data: List<OrderItemVOS>) : BaseQuickAdapter<OrderItemVOS, BaseViewHolder>(R.layout.mine_layout_shop_item, data) {

    override fun convert(helper: BaseViewHolder, item: OrderItemVOS?) {
        item?.let {
            // Inside this block it is the context, not the item, so the item is named explicitly.
            // The image loads only when a context is attached.
            mContext?.let {
                it.load(item.productPic, helper.getView<ImageView>(R.id.ivShopImg))
            }
            // The attributes and the quantity go on two lines, with the quantity after a label.
            val text = item.productAttr + " \n数量：" + item.productQuantity
            helper.setText(R.id.tvSize, text)
            helper.setText(R.id.tvPrice, "￥${it.payAmount}")

            val tvRefund = helper.getView<TextView>(R.id.tvRefund)
            // 0 hides the badge and 1 to 3 each show their own text. Any other value leaves the
            // badge as the recycled view had it.
            when (item.refundStatus) {
                0 -> {
                    tvRefund.isVisible = false
                }
                1 -> {
                    tvRefund.isVisible = true
                    tvRefund.text = "退款中"
                }
                2 -> {
                    tvRefund.isVisible = true
                    tvRefund.text = "退款成功"

                }
                3 -> {
                    tvRefund.isVisible = true
                    tvRefund.text = "退款拒绝"

                }
            }

            // Zone 1 and all other zones set the tips block's visibility in opposite ways.
            if (item.productZone == 1) {
                helper.setGone(R.id.llTips, true)
                // The name is prefixed with two spaces and passed to drawLeft together with the
                // zone icon resource.
                helper.setText(R.id.tvShopTitle,
                        drawLeft(
                                "  "+item.productName,
                                mContext,
                                R.mipmap.shop_icon_special))
            } else {
                helper.setGone(R.id.llTips, false)
                helper.setText(R.id.tvShopTitle, item.productName)

            }

        }
    }
}
