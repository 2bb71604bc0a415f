/*
 * Binds each AddressPojo to a mine_item_address row. convert registers the edit, delete and
 * content views for child-click callbacks, then fills the name line and the detail line.
 */
package com.jalbevo.minebiz.address.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.address.data.AddressPojo
import com.jalbevo.ui.utils.CommonSpannableString

class AddressAdapter(data: List<AddressPojo>) :
    BaseQuickAdapter<AddressPojo, BaseViewHolder>(R.layout.mine_item_address, data) {
    override fun convert(helper: BaseViewHolder, item: AddressPojo?) {
        helper.addOnClickListener(R.id.ivEdit)
        helper.addOnClickListener(R.id.btnDelete)
        helper.addOnClickListener(R.id.clContent)
        // A null item leaves the text views untouched, although the click listeners above are
        // still registered.
        item?.apply {
            // Name and phone are joined with two spaces, and the phone part is coloured
            // color_4D3C3 through last(receiverPhone).
            val name = "${receiverName}  ${receiverPhone}"
            helper.setText(
                R.id.tvAddressName,
                CommonSpannableString(mContext, name)
                    .last(receiverPhone)
                    .textColor(R.color.color_4D3C3)
                    .normal()
            )
            // Default addresses get a bracketed prefix: receiverDetail "Room 5" with isDefault
            // true shows "[默认] Room 5".
            val detail =
                if (isDefault) "[默认] ${item.receiverDetail}" else item.receiverDetail
            helper.setText(R.id.tvAddressDetail, detail)
        }
    }
}
