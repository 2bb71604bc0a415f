/*
 * Binds each Scan to one row of a vertical tracking timeline. Every row shows the memo and upload
 * time; the row's position decides its text colour and whether the connector line shows.
 */
package com.jalbevo.minebiz.order.detail.trans

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.minebiz.R

class TransAdapter(data: List<Scan>) : BaseQuickAdapter<Scan, BaseViewHolder>(R.layout.mine_item_trans, data) {
    override fun convert(helper: BaseViewHolder, item: Scan?) {
        // A null item binds nothing, so the row keeps whatever it last showed.
        item?.apply {
            // The time shown comes from uploadDate, not scanDate.
            helper.setText(R.id.tvName, memo).setText(R.id.tvTime, formatSecond(uploadDate))
            // the newest entry is highlighted
            if(helper.adapterPosition==0){
                // Both branches set a colour because recycled rows would otherwise keep the
                // highlight from an earlier binding.
                helper.setTextColor(R.id.tvName, Color.parseColor("#D63C32"))
            }else{
                helper.setTextColor(R.id.tvName, Color.parseColor("#252525"))
            }
            // no connecting line below the last entry
            if(helper.adapterPosition==mData.size-1){
                helper.setVisible(R.id.ivStateLine,false)
            }else{
                // It is shown again explicitly for the same recycling reason.
                helper.setVisible(R.id.ivStateLine,true)
            }
        }
    }
}
