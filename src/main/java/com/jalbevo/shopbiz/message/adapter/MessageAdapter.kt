/*
 * Binds each MessageItem to a shop_item_message_list row: name as title, createTime formatted by
 * formatDay as info.
 */
package com.jalbevo.shopbiz.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.utils.formatDay
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.message.bean.MessageItem

class MessageAdapter(data: List<MessageItem>) :
    BaseQuickAdapter<MessageItem,BaseViewHolder>(R.layout.shop_item_message_list, data) {


    override fun convert(helper: BaseViewHolder, item: MessageItem?) {
        // A null item skips binding, so a recycled row keeps its previous text.
        if (item != null) {
            helper.setText(R.id.tvMessageTitle,item.name)
            helper.setText(R.id.tvMessageInfo,formatDay(item.createTime))
        }
    }
}
