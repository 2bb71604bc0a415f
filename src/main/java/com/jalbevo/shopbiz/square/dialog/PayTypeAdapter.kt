/*
 * Binds each PayBean to a payment row. The title text gets the bean's resId drawable through
 * drawableLeft, using the adapter's mContext. The marker background shows the select icon when
 * isSelect is true and a round outline otherwise.
 */
package com.jalbevo.shopbiz.square.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.square.dialog.bean.PayBean
import com.jalbevo.ui.utils.drawableLeft
import android.widget.TextView

class PayTypeAdapter(data: MutableList<PayBean>) : BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.shop_item_pay_type, data) {
    override fun convert(helper: BaseViewHolder, item: PayBean?) {
        item?.let { bean ->
            helper.run {
                helper.getView<TextView>(R.id.tvAddressTitle).run {
                    text = bean.title

                    drawableLeft(bean.resId, mContext)
                }

                setBackgroundRes(
                    R.id.ivValue
                    ,
                    if (bean.isSelect) R.mipmap.shop_icon_pay_select else R.drawable.ui_shape_round_stoke
                )
            }
        }
    }
}
