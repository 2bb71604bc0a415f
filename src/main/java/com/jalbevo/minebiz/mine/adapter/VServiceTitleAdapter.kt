/*
 * Builds a one-row header that reuses the order title layout, gives it its own label in convert
 * and hides its tvAll view. No click action is attached.
 */
package com.jalbevo.minebiz.mine.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

/**
 * @description：我的服务
 */
class VServiceTitleAdapter :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int = R.layout.mine_item_title

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // BaseViewHolder.setVisible(false) makes the view INVISIBLE, so it still takes up its
        // space in the row.
        helper?.setVisible(R.id.tvAll, false)
        helper?.setText(R.id.tvValue,"我的服务")

    }

    override fun getItemCount(): Int {
        return 1
    }
}
