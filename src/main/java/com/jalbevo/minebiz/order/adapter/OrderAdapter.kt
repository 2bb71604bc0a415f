/*
 * Binds each order to one list row: the order number, status name, line-item count and total, a
 * nested list of its items, and a set of action buttons. Which buttons show is chosen by the
 * order's status code. Taps on those buttons are registered as child clicks, so the screen that
 * owns the adapter decides what each action does. The nested list is drawn by OrderItemAdapter
 * from the order's orderItemVOS.
 */
package com.jalbevo.minebiz.order.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.bean.OrderItem

class OrderAdapter(data: List<OrderItem>) : BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.mine_item_order, data) {

    override fun convert(helper: BaseViewHolder, item: OrderItem?) {

        // A null item skips the whole body, so that row keeps whatever a recycled view last
        // showed.
        item?.let {
            // Registering these ids sends their taps to the adapter's OnItemChildClickListener,
            // where the clicked view's id tells which action was pressed.
            helper.addOnClickListener(R.id.tvDelete)
            helper.addOnClickListener(R.id.tvCancel)
            helper.addOnClickListener(R.id.tvPay)
            helper.addOnClickListener(R.id.tvLogistics)
            helper.addOnClickListener(R.id.tvSure)

            helper.setText(R.id.tvOrderNum, "订单编号:${item.orderSn}")
            helper.setText(R.id.tvOrderState, item.statusName.toString())
            // The count is the number of line-item entries, not the sum of quantities; e.g. two
            // entries of quantity 3 each show 2.
            helper.setText(R.id.tvPriceAll, "共${item.orderItemVOS.size}件  合计:￥${item.payAmount}")
            // A fresh layout manager and OrderItemAdapter are set on each bind, because a recycled
            // row would otherwise keep showing the previous order's items.
            helper.getView<RecyclerView>(R.id.rcyContent).run {
                setLayoutManager(LinearLayoutManager(mContext))
                adapter = OrderItemAdapter(it.orderItemVOS)
                isNestedScrollingEnabled = false
            }

            val tvState = helper.getView<TextView>(R.id.tvState)
            val tvDelete = helper.getView<TextView>(R.id.tvDelete)
            val tvCancel = helper.getView<TextView>(R.id.tvCancel)
            val tvPay = helper.getView<TextView>(R.id.tvPay)
            val tvLogistics = helper.getView<TextView>(R.id.tvLogistics)
            val tvSure = helper.getView<TextView>(R.id.tvSure)

            // Sets the label to the status name first; some branches below hide it or replace its
            // text.
            tvState.text = item.statusName

            // Each branch sets all six views explicitly, because recycled rows keep the visibility
            // of the order bound before. A status outside 0–5 matches no branch and leaves them as
            // that earlier order had them.
            when (it.status) {
                0 -> {
                    //待付款
                    tvState.isVisible = false
                    tvCancel.isVisible = true
                    tvPay.isVisible = true


                    tvDelete.isVisible = false
                    tvSure.isVisible = false
                    tvLogistics.isVisible = false
                }
                // Only this status shows the label, and it shows fixed text in place of
                // statusName.
                1 -> {
                    tvState.isVisible = true
                    tvCancel.isVisible = false
                    tvPay.isVisible = false
                    tvState.setText("等待发货")


                    tvDelete.isVisible = false
                    tvSure.isVisible = false
                    tvLogistics.isVisible = false
                }
                2 -> {
                    //待收货
                    tvState.isVisible = false
                    tvCancel.isVisible = false
                    tvPay.isVisible = false
                    tvDelete.isVisible = false

                    tvSure.isVisible = true
                    tvLogistics.isVisible = true

                }
                3 -> {
                    tvState.isVisible = false
                    tvCancel.isVisible = false
                    tvPay.isVisible = false
                    tvState.setText("等待发货")

                    tvDelete.isVisible = false
                    tvSure.isVisible = false
                    tvLogistics.isVisible = true
                }
                // Both codes share one layout, in which only the delete button shows.
                4, 5 -> {
                    tvState.isVisible = false
                    tvCancel.isVisible = false
                    tvPay.isVisible = false
                    tvState.setText("等待发货")

                    tvDelete.isVisible = true
                    tvSure.isVisible = false
                    tvLogistics.isVisible = false
                }
            }
        }

    }
}
