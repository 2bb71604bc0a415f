/*
 * A one-row section that inflates mine_layout_shop_item with 20dp top and bottom padding and 12dp
 * side padding. convert binds nothing, so the row shows only what the layout itself defines.
 */
package com.jalbevo.minebiz.back.adapter

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VShopItemAdapter(val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    /**
     * The row count is fixed at one and does not depend on the null data list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_layout_shop_item
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // Each padding is read separately and truncated to whole pixels. At density 2.0, 20dp
        // gives 40 px top and bottom, and 12dp gives 24 px on each side.
        helper.setPaddingTop(context.resources.getDimension(R.dimen.dp_20).toInt())
        helper.setPaddingBottom(context.resources.getDimension(R.dimen.dp_20).toInt())
        helper.setPaddingLeft(context.resources.getDimension(R.dimen.dp_12).toInt())
        helper.setPaddingRight(context.resources.getDimension(R.dimen.dp_12).toInt())
        return helper
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
