package com.jalbevo.shopbiz.cart

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.cart.bean.CartItem
import com.jalbevo.shopbiz.view.ShopNumCountView

/**
 * Cart rows. btnDelete and ivSelect report to the item child click listener; a quantity change
 * reports to setOnCountSelect with the new count and the row's data position.
 */
class CartAdapter(data: List<CartItem>) :
    BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.shop_item_cart, data) {

    private var onCountSelect: ((count: String, position: Int) -> Unit)? = null

    fun setOnCountSelect(listener: (count: String, position: Int) -> Unit) {
        onCountSelect = listener
    }

    override fun convert(helper: BaseViewHolder, item: CartItem?) {
        // A null item binds nothing.
        item?.let {
            load(mContext, it.productPic, helper.getView<ImageView>(R.id.ivShopImg))
            helper.setText(R.id.tvShopTitle, it.productName)
            helper.setText(R.id.tvSpec, it.productAttr)
            helper.setText(R.id.tvPrice, "¥${it.price}")
            // Both branches set the icon, so a recycled row never keeps the previous state.
            if (it.isSelect) {
                helper.setBackgroundRes(R.id.ivSelect, R.mipmap.shop_icon_pay_select)
            } else {
                helper.setBackgroundRes(R.id.ivSelect, R.drawable.ui_shape_round_stoke)
            }
            val countView = helper.getView<ShopNumCountView>(R.id.countView)
            countView.setCount(it.quantity)
            countView.setOnCountChangeListener { count ->
                // Read at tap time, so the position is right after rows were added or removed.
                val position = helper.adapterPosition - headerLayoutCount
                if (position >= 0) {
                    onCountSelect?.invoke(count, position)
                }
            }
            helper.addOnClickListener(R.id.btnDelete, R.id.ivSelect)
        }
    }
}
