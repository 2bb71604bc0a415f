/*
 * Renders one row into mine_item_order_trans using the same view ids as the address row, filled
 * with the constructor's title and address. The item argument is ignored.
 */
package com.jalbevo.minebiz.order.detail.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VOrderTransAdapter(val title:String,val address :String):BaseDelegateAdapter<String,BaseViewHolder>(null){
    override fun getLayoutId(): Int = R.layout.mine_item_order_trans

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvOrderAddress,title)
        helper?.setText(R.id.tvOrderAddressDetail,address)
    }

    /**
     * One row regardless of data, which is null here.
     */
    override fun getItemCount()=1
}
