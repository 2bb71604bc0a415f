/*
 * Shows a list in which each row holds a nested vertical RecyclerView and a tappable detail view.
 * Each row's nested list uses the one inner adapter given to the constructor.
 */
package com.jalbevo.minebiz.order.aftersale.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R

class AfterSaleAdapter(data: MutableList<String>, val adapter: RecyclerView.Adapter<BaseViewHolder>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_item_after_sale, data) {
    /**
     * The bound item string is ignored. Each bind sets a new LinearLayoutManager and attaches the
     * shared inner adapter. Taps on tvDetail go to the adapter's item-child click listener.
     */
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.getView<RecyclerView>(R.id.rcyContent).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@AfterSaleAdapter.adapter
        }
        helper.addOnClickListener(R.id.tvDetail)
    }
}
