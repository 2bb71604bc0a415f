/*
 * Shows the sort options as a partial-shadow popup list and passes the tapped row's position and
 * the dialog itself to listener.
 */
package com.jalbevo.shopbiz.index.sort.view

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.impl.PartShadowPopupView
import com.jalbevo.shopbiz.R
import kotlinx.android.synthetic.main.shop_dialog_sort_recyclerview.view.*

class SortDialog(
    context: Context, val data: List<SortBean>,
    val listener: (Int, SortDialog) -> Unit
) : PartShadowPopupView(context) {

    // Only assigned in onCreate.
    lateinit var dataAdapter: DialogSortAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_sort_recyclerview
    }

    override fun onCreate() {
        super.onCreate()
        rcyContent.layoutManager =
            LinearLayoutManager(context)

        rcyContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        dataAdapter = DialogSortAdapter(data)
        // The position indexes into the list the adapter currently holds, which is data until
        // setData replaces it.
        dataAdapter.setOnItemClickListener { _, _, position ->
            listener.invoke(position, this@SortDialog)
        }
        rcyContent.adapter = dataAdapter
    }

    // Works only after onCreate has built dataAdapter; calling it earlier throws because the
    // lateinit field is still unset.
    fun setData(data: List<SortBean>) {
        dataAdapter.replaceData(data)
    }
}
