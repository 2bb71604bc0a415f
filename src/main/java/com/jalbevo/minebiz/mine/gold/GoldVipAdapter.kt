/*
 * Binds each GoldVipList entry to a mine_item_gold_list_vip row for the BaseQuickAdapter that
 * backs the activation list.
 */
package com.jalbevo.minebiz.mine.gold

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.formatDay
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.gold.bean.GoldVipList

class GoldVipAdapter(data: List<GoldVipList>) : BaseQuickAdapter<GoldVipList, BaseViewHolder>(R.layout.mine_item_gold_list_vip, data) {

    override fun convert(helper: BaseViewHolder, item: GoldVipList?) {
        // A null item leaves the recycled row showing whatever it held before.
        item?.apply {
            // TextUtils.isEmpty treats both null and empty photoUrl as empty, so the non-null
            // assertion is reached only when a URL is present.
            mContext.loadCircle(if (TextUtils.isEmpty(photoUrl)) "" else photoUrl!!, helper.getView(R.id.ivHead))
            helper.setText(R.id.tvName, toUserName)
            helper.setText(R.id.toName, fromUserName)
            helper.setText(R.id.tvTime, formatDay(modifyTime))

            // Levels 1 to 4 pick the matching badge. Any other level, such as 0 or a negative
            // value, falls back to the level 1 badge.
            when (afterLevel) {
                1 -> {
                    helper.setBackgroundRes(R.id.tvVip, R.mipmap.icon_vip_1)
                }
                2 -> {
                    helper.setBackgroundRes(R.id.tvVip, R.mipmap.icon_vip_2)
                }
                3 -> {
                    helper.setBackgroundRes(R.id.tvVip, R.mipmap.icon_vip_3)
                }

                4 -> {
                    helper.setBackgroundRes(R.id.tvVip, R.mipmap.icon_vip_4)
                }
                else -> {
                    helper.setBackgroundRes(R.id.tvVip, R.mipmap.icon_vip_1)

                }
            }

        }
    }
}
