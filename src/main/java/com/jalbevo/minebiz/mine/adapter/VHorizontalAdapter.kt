/*
 * Embeds a horizontally scrolling list inside one row of a vlayout list. The delegate reports a
 * single item; onCreateViewHolder builds a RecyclerView with a horizontal GridLayoutManager and
 * attaches realAdapter, and each bind tells that inner adapter to refresh, so data changes made to
 * realAdapter show up when the outer row is rebound.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.HeadAccountEntity

class VHorizontalAdapter(val context: Context, val realAdapter: BaseQuickAdapter<HeadAccountEntity,BaseViewHolder>) : DelegateAdapter.Adapter<BaseViewHolder>() {

    /**
     * Optional extra decoration, added after the divider whenever it is non-null.
     */
    private var decoration: RecyclerView.ItemDecoration? = null
    /**
     * Same object as realAdapter, kept here so onBindViewHolder can refresh the inner list.
     */
    private var adapter: RecyclerView.Adapter<BaseViewHolder>? = realAdapter
    /**
     * One span in a horizontal grid means a single row that scrolls sideways.
     */
    private var spanCount: Int = 1
    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper();
        linearLayoutHelper.run {
            // Padding is set on top, left and bottom only; no right padding is set.
            paddingTop=context.resources.getDimension(R.dimen.dp_11).toInt()
            paddingLeft=context.resources.getDimension(R.dimen.dp_12).toInt()
            paddingBottom=context.resources.getDimension(R.dimen.dp_12).toInt()
            bgColor = ContextCompat.getColor(context,R.color.color_191)
        }
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutManager = GridLayoutManager(parent.context, spanCount, GridLayoutManager.HORIZONTAL, false)
        // Adds the transparent-shape divider only when the view has no decorations yet, so it is
        // never stacked twice.
        if (recyclerView.itemDecorationCount == 0) {
            val drawable = ContextCompat.getDrawable(context,R.drawable.ui_shape_trans)
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // drawable!! throws if the ui_shape_trans resource cannot be loaded.
            itemDecoration.setDrawable(drawable!!)
            recyclerView.addItemDecoration(itemDecoration)
        }
        decoration?.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.adapter = realAdapter
        // The RecyclerView itself is the holder's item view; no layout file is inflated.
        return BaseViewHolder(recyclerView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The inner list is not recreated on bind; notifyDataSetChanged makes it redraw from
        // realAdapter's current data.
        adapter?.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1;
    }
}
