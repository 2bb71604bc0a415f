/*
 * Binds each CoinOrderItem to an order card with an order-number header, a status name, a total
 * line, a nested one-row product list drawn by CoinOrderItemAdapter, and an action-button set
 * chosen by status. The five action buttons are registered as child clicks, so whoever owns this
 * adapter handles delete, cancel, pay, logistics and confirm through BaseQuickAdapter's
 * child-click listener. The bind reads only the item and writes only the holder's views.
 */
package com.jalbevo.shopbiz.coin.order.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItem
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemBean

class CoinOrderAdapter(data: List<CoinOrderItem>
) : BaseQuickAdapter<CoinOrderItem, BaseViewHolder>(R.layout.shop_item_order, data) {

    override fun convert(helper: BaseViewHolder, item: CoinOrderItem?) {
        item ?: return

        helper.addOnClickListener(R.id.tvDelete).addOnClickListener(R.id.tvCancel)
            .addOnClickListener(R.id.tvPay).addOnClickListener(R.id.tvLogistics)
            .addOnClickListener(R.id.tvSure)

        helper.setText(R.id.tvOrderNum, "订单编号:${item.orderSn}")
            .setText(R.id.tvOrderState, "${item.statusName}")

        // payMethod 1 shows points alone. Any other value appends the cash part as-is, so points
        // text P with extraPrice 9.9 reads "P积分 + ¥9.9". The count is always written as 1,
        // whatever productQuantity holds.
        if (item.payMethod == 1) {
            helper.setText(R.id.tvPriceAll, "共1件  合计:${item.integralPrice.format0()}积分")
        } else {
            var points = "${item.integralPrice.format0()}积分 + "
            var cash = "¥${item.extraPrice}"
            helper.setText(R.id.tvPriceAll, "共1件  合计:${points + cash}")
        }


        val rcyContent = helper.getView<RecyclerView>(R.id.rcyContent)
        val list = mutableListOf<CoinOrderItemBean>()
        // A null or empty productAttr becomes "", so the nested row's size text never begins with
        // "null".
        val itemBean = CoinOrderItemBean(
            item.refundStatus, item.productPic,
            if (TextUtils.isEmpty(item.productAttr)) "" else item.productAttr,
            item.productQuantity, item.payMethod,
            item.integralPrice, item.originalPrice,
            item.extraPrice, item.payAmount, item.orderSn, item.productName
        )

        list.add(itemBean)

        // A fresh layout manager and adapter are set on every bind because the holder may be
        // recycled from another order. The inner list always holds exactly one bean.
        rcyContent.layoutManager = LinearLayoutManager(mContext)
        rcyContent.adapter = CoinOrderItemAdapter(list)

        // Disabling nested scrolling lets the outer list scroll smoothly through this inner
        // RecyclerView.
        rcyContent.isNestedScrollingEnabled = false
        val tvState = helper.getView<TextView>(R.id.tvState)
        val tvDelete = helper.getView<TextView>(R.id.tvDelete)
        val tvCancel = helper.getView<TextView>(R.id.tvCancel)
        val tvPay = helper.getView<TextView>(R.id.tvPay)
        val tvLogistics = helper.getView<TextView>(R.id.tvLogistics)
        val tvSure = helper.getView<TextView>(R.id.tvSure)
        // statusName is the default text for tvState, and only status 1 both replaces it and makes
        // tvState visible.
        tvState.text = item.statusName
        // Buttons shown per status: 0 shows cancel and pay, 2 shows confirm and logistics (plus
        // logistics for 3), and 4 and 5 show delete. Status 1 shows tvState with "等待发货" instead of
        // statusName.
        when (item.status) {
            // Each branch sets every button's visibility, so a recycled holder keeps nothing from
            // its previous order. A status outside 0..5 matches no branch and keeps whatever
            // visibility the holder already had.
            0 -> {
                tvState.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                tvPay.visibility = View.VISIBLE
                tvDelete.visibility = View.GONE
                tvSure.visibility = View.GONE
                tvLogistics.visibility = View.GONE
            }
            1 -> {
                tvState.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                tvPay.visibility = View.GONE
                tvState.text = "等待发货"
                tvDelete.visibility = View.GONE
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
            2 -> {
                tvState.visibility = View.GONE
                tvCancel.visibility = View.GONE
                tvPay.visibility = View.GONE
                tvDelete.visibility = View.GONE
                tvSure.visibility = View.VISIBLE
                tvLogistics.visibility = View.VISIBLE
            }
            3 -> {
                tvState.visibility = View.GONE
                tvCancel.visibility = View.GONE
                tvPay.visibility = View.GONE
                tvState.text = "等待发货"
                tvDelete.visibility = View.GONE
                tvSure.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
            }
            4 -> {
                tvState.visibility = View.GONE
                tvCancel.visibility = View.GONE
                tvPay.visibility = View.GONE
                tvState.text = "等待发货"
                tvDelete.visibility = View.VISIBLE
                tvSure.visibility = View.GONE
                tvLogistics.visibility = View.GONE
            }
            5 -> {
                tvState.visibility = View.GONE
                tvCancel.visibility = View.GONE
                tvPay.visibility = View.GONE
                tvState.text = "等待发货"
                tvDelete.visibility = View.VISIBLE
                tvSure.visibility = View.GONE
                tvLogistics.visibility = View.GONE
            }
        }


    }


}
