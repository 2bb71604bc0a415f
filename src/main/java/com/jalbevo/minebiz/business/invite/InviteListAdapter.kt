/*
 * Binds each invited user to one row: a circular avatar, username, nickname, formatted createTime
 * and a level badge. BaseQuickAdapter calls convert for each row it binds. A null item leaves the
 * row as it was.
 */
package com.jalbevo.minebiz.business.invite

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.formatDay
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.InviteItem

class InviteListAdapter(data: List<InviteItem>) :
    BaseQuickAdapter<InviteItem, BaseViewHolder>(R.layout.mine_item_gold_vip, data) {
    override fun convert(helper: BaseViewHolder, item: InviteItem?) {
        if (null != item) {
            // When mContext is null, the avatar is not loaded but the text fields are still set.
            mContext?.let {
                loadCircle(it, if (TextUtils.isEmpty(item.photoUrl)) "" else item.photoUrl, helper.getView(R.id.ivHead))
            }
            helper.setText(R.id.tvName, item.username)
            helper.setText(R.id.tvNickName, item.nickname)
            helper.setText(R.id.tvTime, formatDay(item.createTime))

            // Same mapping as the referrer dialog: levels 1 to 4 get their own badge, and any
            // other value gets the level-1 badge.
            val resId = when (item.level) {
                1 -> R.mipmap.icon_vip_1
                2 -> R.mipmap.icon_vip_2
                3 -> R.mipmap.icon_vip_3
                4 -> R.mipmap.icon_vip_4
                else -> R.mipmap.icon_vip_1
            }
            helper.setBackgroundRes(R.id.tvVip, resId)
        }

    }
}
