/*
 * Shows a supplied RecyclerView adapter as one horizontally scrolling row inside a vlayout page.
 * The outer adapter reports a single item. Its view holder wraps a nested RecyclerView that uses a
 * one-row horizontal grid, the ui_shape_trans drawable as a divider, and the wrapped adapter. Each
 * time vlayout binds that item, the wrapped adapter is told to refresh.
 */
package com.jalbevo.shopbiz.index.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.shopbiz.R

class VHorizontalAdapter(val context: Context, val realAdapter: RecyclerView.Adapter<BaseViewHolder>) :
    DelegateAdapter.Adapter<BaseViewHolder>() {

    /**
     * Holds the same instance as realAdapter, so the refresh in onBindViewHolder reaches the
     * adapter that the nested list displays.
     */
    private var adapter: RecyclerView.Adapter<BaseViewHolder>? = realAdapter
    private var spanCount = 1
    private var decoration: RecyclerView.ItemDecoration? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = RecyclerView(parent.context)
        // With spanCount 1 and HORIZONTAL orientation, the grid lays its cells out in one row that
        // scrolls sideways.
        view.layoutManager = GridLayoutManager(parent.context, spanCount,RecyclerView.HORIZONTAL,false)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        // The drawable is forced non-null, so a missing resource throws a NullPointerException
        // while the view is created.
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.ui_shape_trans)!!)
        view.addItemDecoration(decoration)
        view.adapter = realAdapter
        return BaseViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            // getDimension returns a float in pixels, and toInt truncates it, so 36.75 becomes 36.
            setPaddingLeft(context.resources?.getDimension(R.dimen.dp_12)?.toInt()!!)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        adapter?.notifyDataSetChanged()
    }

}
