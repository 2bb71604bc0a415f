/*
 * Shows one city card in the self-city layout, taking the order count and the total amount from
 * the CityBeanPOJO held by the adapter; the item argument and the null base-class data are unused.
 */
package com.jalbevo.minebiz.business.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.bean.CityBeanPOJO

class VCityItemAdapter(var cityPOJO: CityBeanPOJO)
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.mine_fragment_self_city

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // tvNormalNum and tvVipNum are the layout's ids, and here they carry the order count and
        // the total amount.
        helper?.setText(R.id.tvNormalNum, cityPOJO.orderCount)
        helper?.setText(R.id.tvVipNum, cityPOJO.totalAmount)
    }

    /**
     * There is always one card, built from cityPOJO rather than from data.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
