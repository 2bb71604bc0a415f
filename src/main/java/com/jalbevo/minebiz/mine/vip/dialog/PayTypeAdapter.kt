/*
 * Binds each PayTypeBean to a row: the title and left icon go into one TextView, and the marker
 * view's background shows whether the bean's isSelect flag is set. Selection lives in the beans,
 * so callers change isSelect and then rebind.
 */
package com.jalbevo.minebiz.mine.vip.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.shopbiz.square.dialog.bean.PayTypeBean
import com.jalbevo.ui.utils.drawableLeft

class PayTypeAdapter(data: List<PayTypeBean>) :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.mine_item_pay_type, data) {


    override fun convert(helper: BaseViewHolder, item: PayTypeBean?) {
        // A null item leaves the recycled row showing whatever it last held.
        item?.apply {
            val tv = helper.getView<TextView>(R.id.tvAddressTitle)
            tv.text = title
            drawableLeft(tv,resId,mContext)
            helper.setBackgroundRes(
                R.id.ivValue,
                if (isSelect) R.mipmap.mine_icon_pay_select else R.drawable.ui_shape_round_stoke
            )
        }
    }

}
