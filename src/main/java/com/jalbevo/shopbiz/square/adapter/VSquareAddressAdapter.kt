/*
 * Shows the receiver block of the checkout page as one row. The address can arrive before or after
 * the row is bound. setAddressInfo caches the AddressShopPojo and writes it to the TextViews once
 * they exist. convert looks up the views and replays the cached address, so either order ends with
 * the text shown.
 */
package com.jalbevo.shopbiz.square.adapter

import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.ui.utils.CommonSpannableString

class VSquareAddressAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    /**
     * These hold the views from the last bind. They stay null until convert runs, which then
     * shows the address that setAddressInfo was given earlier.
     */
    var tvAddressTitle: TextView? = null
    var tvAddressDetail: TextView? = null
    private var addressInfo: AddressShopPojo? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_item_square_address
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun convert(helper: BaseViewHolder?, item: String?) {
        tvAddressTitle = helper?.getView(R.id.tvAddressTitle)
        tvAddressDetail = helper?.getView(R.id.tvAddressDetail)
        setAddressInfo(addressInfo)

    }


    fun setAddressInfo(info: AddressShopPojo?) {
        // A null info is ignored entirely, so the previous cached address and the text on screen
        // stay in place.
        info?.let {
            addressInfo = it
            // Two spaces separate the name and the phone, so name "A" and phone "123" give "A
            // 123".
            val userNamePhone = info.receiverName + "  " + info.receiverPhone

            tvAddressTitle?.text = CommonSpannableString(
                mContext,
                userNamePhone
            ).last(info.receiverPhone).textColor(R.color.color_4D3C3).normal()

            var detail=info.receiverDetail
            // Default addresses get the [默认] prefix before the detail text; all others show
            // receiverDetail alone.
            if (info.isDefault){
                detail="[默认] "+info.receiverDetail
            }
            tvAddressDetail?.text=detail
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

}
