/*
 * Binds each MessageItem to a shop_item_message row: an icon chosen by type, name as title and
 * note as info.
 */
package com.jalbevo.shopbiz.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.message.bean.MessageItem

class MessageCenterAdapter(data: List<MessageItem>) :
    BaseQuickAdapter<MessageItem,BaseViewHolder>(R.layout.shop_item_message,data) {

    override fun convert(helper: BaseViewHolder, item: MessageItem?) {
        // A null item skips binding, so a recycled row keeps its last icon and text.
        if (item != null) {
            // type 2 is shown with the system message icon, everything else with the ad icon
            if(item.type == 2){
                // Setting the icon in both branches resets recycled rows.
                helper.setBackgroundRes(R.id.ivMessage, R.mipmap.shop_mine_message)
            }else{
                helper.setBackgroundRes(R.id.ivMessage, R.mipmap.shop_icon_ad)
            }
            helper.setText(R.id.tvMessageTitle,item.name)
            helper.setText(R.id.tvMessageInfo,item.note)
        }
    }

}
