/*
 * Binds a list of withdrawal records to rows of mine_item_withdraw, with BaseQuickAdapter calling
 * convert once for each row it shows.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatDay
import com.jalbevo.minebiz.R

class MineDetailAdapter(
    data: List<Content>
) : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.mine_item_withdraw, data) {
    override fun convert(helper: BaseViewHolder, item: Content?) {
        if (item == null) {
            return
        }
        // Date and amount are set on every row, even when status then hides them.
        helper.setText(R.id.tvTime, formatDay(item.createTime))
        helper.setText(R.id.tvMoney, item.amount.toString())
        // setGone(id, true) makes a view visible and false sets it GONE, so statuses 0 and 2 show
        // only the state label with their own text, while status 1 shows amount and time and hides
        // the label.
        when (item.status) {
            0 -> {
                helper.setGone(R.id.tvWithdrawState, true)
                helper.setGone(R.id.tvMoney, false)
                helper.setGone(R.id.tvTime, false)
                helper.setText(R.id.tvWithdrawState, "审核中")

            }
            1 -> {
                helper.setGone(R.id.tvWithdrawState, false)
                helper.setGone(R.id.tvMoney, true)
                helper.setGone(R.id.tvTime, true)
            }
            2 -> {

                helper.setGone(R.id.tvWithdrawState, true)
                helper.setGone(R.id.tvMoney, false)
                helper.setGone(R.id.tvTime, false)
                helper.setText(R.id.tvWithdrawState, "审核失败")
            }
        }
    }

}
