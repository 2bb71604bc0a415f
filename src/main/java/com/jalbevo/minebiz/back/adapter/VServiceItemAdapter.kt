/*
 * Lists ServiceTypeEntity options as a linear vlayout section with one row per entity, binding
 * each entity's title, tips and icon. Click handling is attached by the caller, as
 * BackTypeServiceActivity does.
 */
package com.jalbevo.minebiz.back.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.back.entity.ServiceTypeEntity

class VServiceItemAdapter(val context: Context, data: List<ServiceTypeEntity>) : BaseDelegateAdapter<ServiceTypeEntity, BaseViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.mine_item_service_value
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: ServiceTypeEntity?) {
        // A null item binds nothing, leaving the row's views as inflated or as last recycled.
        item?.let { item ->
            helper?.setText(R.id.tvValue, item.title)
            helper?.setText(R.id.tvTipsValue, item.tips)
            // resId is applied as the view's background rather than as an image source.
            helper?.setBackgroundRes(R.id.ivValue, item.resId)
        }
    }
}
