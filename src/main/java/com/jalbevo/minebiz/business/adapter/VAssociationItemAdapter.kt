/*
 * Shows one association card whose counts come from the BusinessPOJO held by the adapter rather
 * than from list items, so the null data list passed to the base class is never read here and
 * getItemCount pins the card count at one.
 */
package com.jalbevo.minebiz.business.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.BusinessPOJO

class VAssociationItemAdapter(var businessPOJO: BusinessPOJO)
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {

    override fun getLayoutId(): Int = R.layout.mine_fragment_association

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    /**
     * The item argument is ignored and every value is read from businessPOJO, so replacing that
     * property and rebinding updates the card.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvNormalNum, businessPOJO.recommendTeamVipCount)
        helper?.setText(R.id.tvVipNum, businessPOJO.recommendGoldAgentCount)
        helper?.setText(R.id.tvExclusiveNum, businessPOJO.recommendDiamondAgentCount)
        helper?.setText(R.id.tvFlagShipNum, businessPOJO.recommendDiamondAgentCount)
        // The flagship column is hidden
        helper?.setGone(R.id.tvFlagShipTitle,false)
        helper?.setGone(R.id.tvFlagShipNum,false)
    }

    override fun getItemCount(): Int {
        return 1
    }

}
