/*
 * Reuses the association card layout for a single sales-figures card. It relabels three columns
 * with the cumulative, last-month and current-month achievement values from businessPOJO and hides
 * the second column.
 */
package com.jalbevo.minebiz.business.adapter

import android.graphics.Color
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.BusinessPOJO

class VSaleItemAdapter(var businessPOJO: BusinessPOJO)
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.mine_fragment_association

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvNormalTitle, "累计成交额")
        helper?.setText(R.id.tvNormalNum, businessPOJO.totalAchievement)
        // The cumulative figure gets its own highlight color, while the two monthly figures share
        // a dark text color.
        helper?.setTextColor( R.id.tvNormalNum, Color.parseColor("#B3282D"))
        // setVisible(false) makes the views invisible rather than gone, so the empty second column
        // still takes up its space in the row.
        helper?.setVisible(R.id.tvVipTitle, false)
        helper?.setVisible(R.id.tvVipNum,false)


        helper?.setText(R.id.tvExclusiveTitle, "上月成交额(元）")
        helper?.setText(R.id.tvExclusiveNum, businessPOJO.lastmonthAchievement)

        helper?.setTextColor( R.id.tvExclusiveNum, Color.parseColor("#090909"))


        helper?.setText(R.id.tvFlagShipTitle, "当月成交额(元）")
        helper?.setText(R.id.tvFlagShipNum, businessPOJO.monthAchievement)
        helper?.setTextColor( R.id.tvFlagShipNum, Color.parseColor("#090909"))
    }

    override fun getItemCount(): Int {
        return 1
    }

}
