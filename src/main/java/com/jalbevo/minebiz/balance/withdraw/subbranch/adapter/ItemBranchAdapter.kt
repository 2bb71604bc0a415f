/*
 * Binds each SubBranch to one mine_item_bank_branch row by putting its branchBank text, styled
 * through CommonSpannableString with branchTitle and color_663C3, into tvItemBranch.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.withdraw.subbranch.bean.SubBranch
import com.jalbevo.ui.utils.CommonSpannableString

/**
 *银行支行列表的适配器
 *@desc 支行名称中首次出现的 branchTitle 会被标色
 */

class ItemBranchAdapter(data: List<SubBranch>,val branchTitle:String) :
    BaseQuickAdapter<SubBranch, BaseViewHolder>(R.layout.mine_item_bank_branch, data) {


    override fun convert(helper: BaseViewHolder, item: SubBranch?) {
      // A null item skips setText, so a recycled row keeps whatever text it showed before.
      item?.run {
          // mContext is the context BaseQuickAdapter holds. The same branchTitle from the
          // constructor is applied to every row.
          helper.setText(R.id.tvItemBranch,CommonSpannableString(mContext,branchBank,).first(branchTitle).textColor(R.color.color_663C3))

      }

    }


}
