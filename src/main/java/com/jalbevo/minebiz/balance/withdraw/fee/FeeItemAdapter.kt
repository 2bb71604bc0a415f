/*
 * Binds each FeeDetail to a mine_item_fee row. The remark becomes the title, modifyTime is
 * formatted by formatSecond, and changeMoney gets a sign prefix and text color chosen by type.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.minebiz.R

class FeeItemAdapter(data: List<FeeDetail>) :
    BaseQuickAdapter<FeeDetail, BaseViewHolder>(R.layout.mine_item_fee, data) {
    override fun convert(helper: BaseViewHolder, item: FeeDetail?) {
        item?.apply {
            helper.setText(R.id.tvWithdrawTitle,remark)
            helper.setText(R.id.tvFeeTime, formatSecond(modifyTime))
            // Type 1 gets a "+" prefix, type 2 gets a "-" prefix, and any other value shows
            // changeMoney with no sign. For example, changeMoney 5 with type 2 reads "-5".
            when (type) {
                1 -> {
                    helper.setText(R.id.tvWithdrawState, "+$changeMoney")
                    helper.setTextColor(R.id.tvWithdrawState, Color.parseColor("#B3282D"))
                }
                2 -> {
                    helper.setText(R.id.tvWithdrawState, "-$changeMoney")
                    helper.setTextColor(R.id.tvWithdrawState, Color.parseColor("#090909"))
                }
                else -> {
                    helper.setText(R.id.tvWithdrawState, changeMoney.toString())
                    helper.setTextColor(R.id.tvWithdrawState, Color.parseColor("#090909"))
                }
            }

        }
    }

}
