/*
 * Binds each HeadAccountEntity into a mine_item_account row through BaseQuickAdapter. The entity's
 * resId becomes the ivHead background, its title fills tvUnit and its value fills tvValue. A null
 * item is skipped, so the recycled row keeps its old content.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.HeadAccountEntity

/**
 * @description：资产统计
 */
class VMoneyAdapter(val context: Context, data: List<HeadAccountEntity>) :
    BaseQuickAdapter<HeadAccountEntity, BaseViewHolder>(R.layout.mine_item_account, data) {
    override fun convert(helper: BaseViewHolder, item: HeadAccountEntity?) {
        item?.let {
            helper.setBackgroundRes(
                R.id.ivHead,
                it.resId
            )
            helper.setText(R.id.tvUnit, it.title)
            helper.setText(R.id.tvValue, it.value)
        }
    }
}
