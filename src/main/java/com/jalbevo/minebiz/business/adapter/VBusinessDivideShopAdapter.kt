/*
 * Shows one row that puts the constructor's title into tvTitle, reusing the same view-pager item
 * layout as the tab adapter; the item argument and the data list play no part, and getItemCount
 * fixes the row count at one.
 */
package com.jalbevo.minebiz.business.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VBusinessDivideShopAdapter(val title:String)
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {


    var stlTitle: CommonTabLayout? = null

    override fun getLayoutId(): Int = R.layout.mine_item_business_viewpager

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {


        helper?.let {
            helper.setText(R.id.tvTitle,title)
        }

    }


    override fun getItemCount(): Int {
        return 1
    }

}
