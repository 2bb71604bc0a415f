/*
 * Lists the order's products, one row per OrderItemVOS, with a dp_10 divider between rows. Each
 * bind fills the image, name, attributes with quantity and pay amount. It then sets the visibility
 * of tvBack and the tvFefund label from the order state and the item's refundStatus. A tap on
 * tvBack passes the item's position in data to the callback registered through setOnBackListener.
 */
package com.jalbevo.minebiz.order.detail.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.detail.bean.OrderItemVOS
import com.jalbevo.ui.utils.drawLeft

class VOrderShopAdapter(
    val context: Context,
    val state: Int,
    val data: List<OrderItemVOS>
) : BaseDelegateAdapter<OrderItemVOS, BaseViewHolder>(data) {

    /**
     * Receives the tapped item's index. While it is null, taps on tvBack do nothing.
     */
    var listener: ((Int) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.mine_item_order_shop
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setDividerHeight(context.resources.getDimension(R.dimen.dp_10).toInt())
        return layoutHelper
    }

    override fun convert(helper: BaseViewHolder?, item: OrderItemVOS?) {
        item?.let {
            load(context, it.productPic, helper?.getView(R.id.ivShopImg))
            helper?.setText(R.id.tvShopTitle, item.productName)
            // Attributes and quantity go on two lines, e.g. productAttr "Red" with quantity 2
            // gives "Red\n数量:2".
            val size = "${item.productAttr}\n数量:${item.productQuantity}"
            helper?.setText(R.id.tvSize, size)
            helper?.setText(R.id.tvPrice, "￥${item.payAmount}")

            val tvBack: TextView? = helper?.getView(R.id.tvBack)
            val tvRefund: TextView? = helper?.getView(R.id.tvFefund)

            tvBack?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // indexOf compares by equality, so with duplicate equal items it reports the
                    // first one's index, and -1 if the item is no longer in data.
                    listener?.invoke(data.indexOf(item))
                }
            })
            // States 1, 2 and 4 defer to toSetRefund, and 3 hides both views. States 0 and 5 only
            // hide tvBack, leaving tvRefund as the layout or an earlier bind left it. Any other
            // state changes neither view.
            when (state) {
                0 -> {
                    tvBack?.visibility = View.GONE
                }
                1 -> {
                    toSetRefund(item.refundStatus, tvRefund, tvBack)
                }
                2 -> {
                    toSetRefund(item.refundStatus, tvRefund, tvBack)
                }

                3 -> {
                    tvRefund?.visibility = View.GONE
                    tvBack?.visibility = View.GONE
                }
                4 -> {
                   toSetRefund(item.refundStatus, tvRefund, tvBack)
                }
                5 -> {
                    tvBack?.visibility = View.GONE
                }
            }
            // productZone 1 shows llTips and replaces the title set above with a drawLeft version:
            // shop_icon_special followed by two spaces and the name. Any other zone hides llTips
            // and restores the plain name, which matters because rows are recycled.
            if (item.productZone == 1) {
                helper?.setGone(R.id.llTips, true)
                helper?.setText(
                    R.id.tvShopTitle, drawLeft(
                        "  ${item.productName}", mContext, R.mipmap.shop_icon_special)
                )

            } else {
                helper?.setGone(R.id.llTips, false)
                helper?.setText(R.id.tvShopTitle, item.productName)
            }
        }
    }

    // refundStatus: 0 none, 1 refunding, 2 refunded, 3 refused
    private fun toSetRefund(refundStatus: Int, tvRefund: TextView?, tvBack: TextView?) {
        // Status 0 hides the label and shows tvBack. Statuses 1 to 3 show the label with the
        // matching text and hide tvBack. Any other value leaves both views untouched.
        when (refundStatus) {
            0 -> {
                tvRefund?.visibility = View.GONE
                tvBack?.visibility = View.VISIBLE
            }
            1 -> {
                tvRefund?.visibility = View.VISIBLE
                tvRefund?.text = "退款中"
                tvBack?.visibility = View.GONE
            }
            2 -> {
                tvRefund?.visibility = View.VISIBLE
                tvRefund?.text = "退款成功"
                tvBack?.visibility = View.GONE
            }
            3 -> {
                tvRefund?.visibility = View.VISIBLE
                tvRefund?.text = "退款拒绝"
                tvBack?.visibility = View.GONE
            }

        }
    }

    /**
     * Replaces any earlier callback, so only the latest one is invoked.
     */
    fun setOnBackListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
