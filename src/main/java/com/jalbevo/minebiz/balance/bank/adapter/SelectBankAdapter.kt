/*
 * Shows banks to choose from in mine_item_select_bank rows, with each bank's name and a check mark
 * that is visible only while that entry's isSelect is true; no click listeners are registered
 * here.
 */
package com.jalbevo.minebiz.balance.bank.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.bean.SelectBankPOJO

class SelectBankAdapter (data:List<SelectBankPOJO>): BaseQuickAdapter<SelectBankPOJO,BaseViewHolder>(R.layout.mine_item_select_bank,data){

    override fun convert(helper: BaseViewHolder, item: SelectBankPOJO?) {
        item?.apply {
            helper.setText(R.id.tvBank,bankName)
            helper.setVisible(R.id.ivSelect, isSelect)
        }
    }
}
