/*
 * Binds each CoinOrderItemBean into a product row showing image, name, attributes with quantity,
 * and a price whose form depends on payMethod. The order-level state, fixed at construction, works
 * with each item's refundStatus to decide whether the return button or a refund label shows. Taps
 * on the return button reach the callback stored by setOnBackListener, which receives the item's
 * list position.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemBean
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft

class VCoinOrderShopAdapter(
    val context: Context,
    val state: Int,
    val data: MutableList<CoinOrderItemBean>
) : BaseDelegateAdapter<CoinOrderItemBean, BaseViewHolder>(data) {

    /**
     * Null until setOnBackListener runs, so taps before that do nothing.
     */
    var listener: ((position: Int) -> Unit)? = null
    override fun getLayoutId() = R.layout.shop_item_order_shop


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            // The vlayout divider puts dp_10 of space between consecutive product rows.
            setDividerHeight(context.resources.getDimension(R.dimen.dp_10).toInt())
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CoinOrderItemBean?) {
        item?.run {
            load(context, this.productPic, helper?.getView(R.id.ivShopImg))
            helper?.setText(R.id.tvShopTitle, this.productName)
            helper?.setText(
                R.id.tvSize,
                this.productAttr + "\n数量:" + this.productQuantity

            )
            // payMethod 1 shows points only and puts a coin icon on the title. Any other value
            // shows points plus "￥" and extraPrice, so an extraPrice of 9.9 gives the money part
            // "￥9.9", which goes to first and is coloured color_d63.
            if (this.payMethod == 1) {
                var showZhi = this.integralPrice.format0() + "积分"
                helper?.setText(
                    R.id.tvPrice, CommonSpannableString(
                        mContext, showZhi
                    ).first(showZhi)
                )
                // This replaces the name set above with two leading spaces plus the name, and adds
                // the coin icon through drawLeft.
                helper?.setText(
                    R.id.tvShopTitle, ("" + "  " + this.productName)
                        .drawLeft(mContext, R.mipmap.shop_icon_coin_free)
                )
            } else {

                val showZhi = this.integralPrice.format0() + "积分 + "
                val showMoney = "￥" + this.extraPrice
                helper?.setText(
                    R.id.tvPrice,
                    CommonSpannableString(mContext, showZhi + showMoney)
                        .first(showMoney)
                        .textColor(R.color.color_d63)
                )
                helper?.setText(R.id.tvShopTitle, "" + this.productName)

            }


            val tvBack = helper?.getView<TextView>(R.id.tvBack)
            val tvRefund = helper?.getView<TextView>(R.id.tvFefund)

            tvBack?.setOnClickListener {
                // indexOf compares by equality and returns the first match. Two equal beans
                // therefore both report the first one's position, and an item no longer in data
                // reports -1.
                listener?.invoke(data.indexOf(this))
            }
            // States 0 and 5 hide only the return button, state 3 hides both views, and states 1,
            // 2 and 4 defer to the item's refund status. Any other state leaves visibility as the
            // layout or the recycled row had it.
            when (state) {
                0 -> {
                    tvBack?.visibility = View.GONE

                }
                1 -> {

                    toSetRefund(this.refundStatus, tvRefund, tvBack)


                }
                2 -> {
                    toSetRefund(this.refundStatus, tvRefund, tvBack)


                }
                3 -> {
                    tvRefund?.visibility = View.GONE
                    tvBack?.visibility = View.GONE

                }
                4 -> {

                    toSetRefund(this.refundStatus, tvRefund, tvBack)
                }
                5 -> {
                    tvBack?.visibility = View.GONE


                }
            }
        }


    }

    /**
     * Maps refundStatus onto the two views. Status 0 shows the return button with no label, while
     * 1 to 3 hide the button and show the label as in progress, succeeded or rejected. Any other
     * status changes neither view.
     */
    private fun toSetRefund(status: Int, tvRefund: TextView?, tvBack: TextView?) {

        when (status) {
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


    fun setOnBackListener(listener: (position: Int) -> Unit) {

        this.listener = listener
    }

}
