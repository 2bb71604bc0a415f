/*
 * Lists the purchased commodities on the checkout page, one row per Commodity in the list passed
 * in at construction. Each row shows the total amount with a yuan sign, the product image, and the
 * spec values with the quantity. It also toggles a tips block according to productZone.
 */
package com.jalbevo.shopbiz.square.adapter

import android.widget.ImageView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.square.bean.Commodity

class VSquareInfoAdapter(data: List<Commodity>) :
    BaseDelegateAdapter<Commodity, BaseViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_square_info
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun convert(helper: BaseViewHolder?, item: Commodity?) {

        item?.let {
            helper?.setText(R.id.tvShopMoney,"￥"+item.totalAmount)


            mContext?.let {
                load(it,item.pic,helper?.getView<ImageView>(R.id.ivShopImg))
            }

            // specValues "Red" with num 2 gives "Red|数量:2".
            helper?.setText(R.id.tvSize,"${item.specValues}|数量:${item.num}")
            // productZone 1 passes one setGone value, and every other zone, such as 0 or 2, passes
            // the opposite.
            if (item.productZone==1){
                helper?.setGone(R.id.llTips,true)
            }else{
                helper?.setGone(R.id.llTips,false)
            }
        }

    }
}
