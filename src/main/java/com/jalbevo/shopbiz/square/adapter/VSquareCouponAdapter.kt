/*
 * Renders the coupon row of the checkout page from the single coupon passed in at construction.
 * The default data list has one element, so exactly one row is shown, and convert ignores the item
 * itself. Clicking the row calls whichever listener was set last. When a coupon is present, the
 * row shows its amount with a minus sign and marks it as chosen.
 */
package com.jalbevo.shopbiz.square.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.detail.bean.CouponPOJO

class VSquareCouponAdapter(
    val coupon: CouponPOJO?,
    data: List<String> = arrayListOf("")
) : BaseDelegateAdapter<String, BaseViewHolder>(data) {


    override fun getLayoutId(): Int {
        return R.layout.shop_item_square_coupon
    }

    var listener: (() -> Unit)? = null


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.invoke()
            }
        })

        coupon?.let {
            val couponTxt: TextView? = helper?.getView(R.id.tvCoupon)
            // A couponAmount of 10 is shown as -10.
            couponTxt?.text = "-${coupon?.couponAmount}"
            couponTxt?.setTextColor(Color.parseColor("#B3282D"))
            helper?.setText(R.id.tvCouponDetail, "已选")

        }

    }

    fun setOnClickListener(listener: () -> Unit) {
        this.listener = listener
    }

}
