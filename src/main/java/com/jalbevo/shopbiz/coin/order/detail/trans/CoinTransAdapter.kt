/*
 * Fills each list row from one scan entry, showing its memo and its formatted upload date. The
 * first row's name is drawn in red, and the last row hides its connecting line, so the entries
 * read as a timeline.
 */
package com.jalbevo.shopbiz.coin.order.detail.trans

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.shopbiz.R

class CoinTransAdapter(data: List<CoinScan>)
    : BaseQuickAdapter<CoinScan, BaseViewHolder>(R.layout.shop_item_trans, data){

    override fun convert(helper: BaseViewHolder, item: CoinScan?) {

        item?.let {

            helper.setText(R.id.tvName, item.memo)
            helper.setText(R.id.tvTime, item.uploadDate.formatSecond())

            // Both branches set the colour because rows are recycled; a reused row that was once
            // first would otherwise keep the red. With a single entry, that row is both first and
            // last.
            if (helper.adapterPosition == 0) {
                helper.setTextColor(R.id.tvName, Color.parseColor("#D63C32"))
            } else {
                helper.setTextColor(R.id.tvName, Color.parseColor("#252525"))
            }

            if (helper.adapterPosition == data.size - 1) {
                helper.setVisible(R.id.ivStateLine, false)
            } else {
                helper.setVisible(R.id.ivStateLine, true)
            }

        }

    }

}
