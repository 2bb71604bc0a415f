/*
 * Binds each CouponPOJO to a coupon row: it shows the coupon name and a validity line built by
 * passing canUseTime to formatSecond. It also sets the marker background to the select icon when
 * isSelect is true and to a round outline otherwise.
 */
package com.jalbevo.shopbiz.square.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.detail.bean.CouponPOJO

class CouponAdapter(data: List<CouponPOJO>) :
    BaseQuickAdapter<CouponPOJO, BaseViewHolder>(R.layout.shop_item_square_coupon, data) {

    override fun convert(helper: BaseViewHolder, item: CouponPOJO?) {
        // A null item sets nothing, so a recycled row keeps whatever it showed before.
        item?.let { bean ->
            helper.run {
                setText(R.id.tvAddressTitle, bean.couponName)
                setText(R.id.tvCouponDetail, "有效期：${formatSecond(bean.canUseTime)}")
                setBackgroundRes(
                    R.id.ivNext,
                    if (bean.isSelect) R.mipmap.shop_icon_pay_select else R.drawable.ui_shape_round_stoke
                )
            }
        }
    }
}
