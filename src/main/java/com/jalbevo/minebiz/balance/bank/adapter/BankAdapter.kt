/*
 * Fills each mine_item_bank_info row from a bank card entry, and registers delete and row clicks
 * so they reach the adapter's item-child click listener.
 */
package com.jalbevo.minebiz.balance.bank.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.image.load
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.bean.MyBankListPOJO

class BankAdapter (data:List<MyBankListPOJO>): BaseQuickAdapter<MyBankListPOJO,BaseViewHolder>(R.layout.mine_item_bank_info,data){

    override fun convert(helper: BaseViewHolder, item: MyBankListPOJO?) {
        item?.apply {
            load(mContext,bankImg,helper.getView<ImageView>(R.id.ivBank))
            helper.setText(R.id.tvBankName,bankName)
            // Numbers longer than four characters show only their last four, so 6222021234 shows
            // 1234; shorter numbers show in full.
            val bankNo = if(bankCardNo.length>4) bankCardNo.subSequence(bankCardNo.length - 4, bankCardNo.length).toString()else bankCardNo
            helper.setText(R.id.tvBankNum,"尾号 ${bankNo} 储蓄卡")
            helper.setVisible(R.id.ivSelect, isDefault)
        }
        helper.addOnClickListener(R.id.btnDelete)
        helper.addOnClickListener(R.id.clContent)
    }
}
