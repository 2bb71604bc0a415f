/*
 * Builds a single membership-status row whose texts are picked from the state code. For codes 2, 3
 * and 4, time is formatted as the expiry day. convert stores the tvBuy view so that setVipCount
 * can rewrite its text without a rebind. The count is also stored, so later binds show it too. The
 * open-membership callback is read at tap time, so setOpenVipListener may be called after binding.
 */
package com.jalbevo.minebiz.mine.adapter

import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.formatDay
import com.jalbevo.minebiz.R

/**
 * @description：会员状态
 */
class VVipStateAdapter(var state: Int, var time: Long): BaseDelegateAdapter<String, BaseViewHolder>(null) {

    var listener : (()-> Unit)?= null

    var tvBuy: TextView?= null



    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int = R.layout.mine_item_open_vip

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.apply {
            val tvTime= getView<TextView>(R.id.tvTime)
            tvBuy = getView<TextView>(R.id.tvBuy)
            // A null listener is swapped for an empty lambda, so a tap before setOpenVipListener
            // does nothing.
            tvBuy?.setOnClickListener { (this@VVipStateAdapter.listener?:{}).invoke() }
            // Codes 2, 3 and 4 show the expiry date. Code 1 and every other value show the join
            // offer.
            when(state){
                //未开通
                1->{
                    tvTime.text= "开通会员 即刻尊享全场商品9折"
                    tvBuy?.text ="立即开通"
                }

                //未开通已购买过
                2,3->{
                    tvTime.text= "${time.formatDay()} 到期 尊享全场9折"
                    tvBuy?.text ="全年为您省钱"
                }

                //已开通
                4->{
                    tvTime.text= "${time.formatDay()} 到期 尊享全场9折"
                    tvBuy?.text ="全年为您省钱"
                }
                else->{
                    tvTime.text= "开通会员 即刻尊享全场商品9折"
                    tvBuy?.text ="立即开通"
                }
            }
            // A rebind (the order counts refresh the whole page) keeps the amount saved.
            count?.let { tvBuy?.text = "已为你省钱 ${it}元" }
        }
    }


    /**
     * Stays null until setVipCount is called.
     */
    private var count: String? = null

    /**
     * 设置省了多少钱
     */
    fun setVipCount(count:String){
        // Kept for later binds; shown at once when the row is already bound.
        this.count = count
        // tvBuy is null until convert has run once. In that case only the stored count is kept,
        // and the next bind shows it.
        tvBuy?.text= "已为你省钱 ${count}元"
    }

    /**
     * 设置监听
     */
    fun setOpenVipListener(listener:()-> Unit){
        this.listener=listener
    }
}
