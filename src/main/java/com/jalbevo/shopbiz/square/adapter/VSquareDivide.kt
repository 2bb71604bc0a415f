/*
 * Adds one empty divider row from the shared line layout to a vlayout page; convert binds nothing
 * and getItemCount fixes the count at one.
 */
package com.jalbevo.shopbiz.square.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R

class VSquareDivide : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_line_devide
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

    /**
     * The count is fixed at one because the adapter is built with null data.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
