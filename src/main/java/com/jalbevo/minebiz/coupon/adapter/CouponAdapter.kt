/*
 * Binds each CouponItem to one mine_item_coupon row: the amount with its currency sign, the title,
 * a "valid until" date built from canUseTime, and the remark. The row's colors follow status, dark
 * for 1 and gray for anything else. The tvUse button's click is registered through the adapter, so
 * the screen that owns the list decides what "use" does.
 */
package com.jalbevo.minebiz.coupon.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatDay
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.coupon.bean.CouponItem
import com.jalbevo.ui.utils.CommonSpannableString

class CouponAdapter(data:List<CouponItem>):BaseQuickAdapter<CouponItem,BaseViewHolder>(R.layout.mine_item_coupon,data){

    /**
     * The item is nullable. When it is null, no text or colors are set, but the tvUse click is
     * still registered below.
     */
    override fun convert(helper: BaseViewHolder, item: CouponItem?) {
      item?.let {
          // The Double is interpolated unchanged, so an amount of 10.0 shows as "￥10.0". The "￥"
          // prefix is passed to first() and then to scaleSize(0.6f).
          helper.setText(R.id.tvPrice,CommonSpannableString(mContext,"￥${item.couponAmount}").first("￥").scaleSize(0.6f))
          helper.setText(R.id.tvCouponTitle,it.couponTitle)
          // canUseTime is a Long, and formatDay() turns it into the date text after the fixed
          // Chinese prefix.
          helper.setText(R.id.tvCouponTime,"有效期至 ${it.canUseTime.formatDay()}")
          helper.setText(R.id.tvCouponTips,it.remark)
          // Only status 1 gets the dark text and black backgrounds; 0, 2 or any other value falls
          // into the gray branch.
          if (it.status == 1) {
              //状态为1:黑色
              helper.setTextColor(R.id.tvCouponTitle, Color.parseColor("#ff252525"))
              helper.setTextColor(R.id.tvPrice, Color.parseColor("#ff090909"))
              helper.setBackgroundRes(R.id.tvUse, R.drawable.ui_shape_soild_react_black)
              helper.setBackgroundRes(R.id.clCoupon, R.drawable.ui_shape_stoke_react_blcak)
          } else {//其他状态:灰色
              helper.setTextColor(R.id.tvCouponTitle, Color.parseColor("#4d3c3c43"))
              helper.setTextColor(R.id.tvPrice, Color.parseColor("#4d3c3c43"))
              helper.setBackgroundRes(R.id.tvUse, R.drawable.ui_shape_soild_react_gray)
              helper.setBackgroundRes(R.id.clCoupon, R.drawable.ui_shape_stoke_react_gray)
          }
      }
        //tvUse 去使用
        helper.addOnClickListener(R.id.tvUse)
    }
}
