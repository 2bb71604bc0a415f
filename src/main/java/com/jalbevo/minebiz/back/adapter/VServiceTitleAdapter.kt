/*
 * A one-row linear section that shows the constructor title in tvValue. BackTypeServiceActivity
 * uses it as the heading above the service options.
 */
package com.jalbevo.minebiz.back.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VServiceTitleAdapter(val title: String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    /**
     * Always one row, regardless of the null data given to the base.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_item_service_title
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvValue, title)
    }
}
