/*
 * Wraps another adapter as a single list section. Its only row is a nested RecyclerView whose
 * FlexboxLayoutManager lays items left to right and wraps them onto new lines. realAdapter
 * supplies those items, and binding the outer row only asks it to refresh.
 */
package com.jalbevo.shopbiz.spec.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalbevo.shopbiz.R

class VHorizontalAdapter(val context: Context,val realAdapter: RecyclerView.Adapter<BaseViewHolder>): DelegateAdapter.Adapter<BaseViewHolder>() {
    /**
     * Holds the same instance as realAdapter; onBindViewHolder refreshes through this reference,
     * while the nested list is given realAdapter directly.
     */
    private var adapter: RecyclerView.Adapter<BaseViewHolder>? = realAdapter
    private var decoration: RecyclerView.ItemDecoration? = null
    private var spanCount = 1



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The row is built in code from the parent's context rather than inflated, and this
        // RecyclerView becomes the holder's root view.
        val view=RecyclerView(parent.context)
        val manager = FlexboxLayoutManager(context)
        //设置主轴排列方式
        manager.flexDirection = FlexDirection.ROW
        //设置是否换行
        manager.flexWrap = FlexWrap.WRAP
        //设置子空间在主轴的空间排布
        manager.justifyContent = JustifyContent.FLEX_START
        //设置所有空间在交叉轴上的对齐方式
        manager.alignItems = AlignItems.STRETCH
        view.layoutManager=manager
        // The nested list shows whatever realAdapter holds; this section never passes items down
        // itself.
        view.adapter=realAdapter
        return BaseViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
        // Only left and bottom padding are set, so the wrapped tags reach the right and top edges
        // of the section.
        helper.paddingBottom = context.resources.getDimension(R.dimen.dp_5).toInt()
        return helper
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each rebind of the outer row refreshes the nested list, so changes to realAdapter's data
        // appear whenever this section is bound again.
        adapter?.notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        // A single row is enough because the nested RecyclerView holds every item.
        return 1
    }
}
