/*
 * Binds a list of CoinFee records to shop_item_coin_infos rows through BaseQuickAdapter, which
 * calls convert for each item as its row is bound.
 */
package com.jalbevo.shopbiz.coin.coin

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatDay
import com.jalbevo.core.utils.format0
import com.jalbevo.shopbiz.R

class CoinFeeAdapter(data: List<CoinFee>) : BaseQuickAdapter<CoinFee, BaseViewHolder>(R.layout.shop_item_coin_infos, data) {

    override fun convert(helper: BaseViewHolder, item: CoinFee?) {
        // When the item is null, nothing is set, so the row keeps whatever its holder last showed.
        item?.apply {
            helper.setText(R.id.tvName, remark)
            helper.setText(R.id.tvTime, createTime.formatDay())
            // 1是加,其他是减
            if (changeType == 1) {
                helper.setTextColor(R.id.tvValue, Color.parseColor("#B3282D"))
                helper.setText(R.id.tvValue, "+"+changeIntegral.format0())
            } else {
                helper.setTextColor(R.id.tvValue, Color.parseColor("#090909"))
                helper.setText(R.id.tvValue, "-"+changeIntegral.format0())
            }
        }
    }
}
