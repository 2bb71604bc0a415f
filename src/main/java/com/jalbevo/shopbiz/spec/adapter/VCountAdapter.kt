/*
 * Describes a one-row list section with layout shop_item_spec_count and dp_12/dp_15 padding, and
 * lets callers read the entered quantity through count. convert stores the bound ShopNumCountView
 * and count reads it, so count is only filled in once the row has been bound.
 */
package com.jalbevo.shopbiz.spec.adapter

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.view.ShopNumCountView

class VCountAdapter(val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    /**
     * Stays null until convert runs with a holder; count treats that as empty.
     */
    private var tvCount: ShopNumCountView? = null
    override fun getLayoutId(): Int {
        return R.layout.shop_item_spec_count
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // getDimension returns pixels as a Float, and toInt drops the fraction, so 36.75 becomes
        // 36.
        helper.paddingLeft = context.resources.getDimension(R.dimen.dp_12).toInt()
        helper.paddingRight = context.resources.getDimension(R.dimen.dp_12).toInt()
        helper.paddingTop = context.resources.getDimension(R.dimen.dp_15).toInt()
        helper.paddingBottom = context.resources.getDimension(R.dimen.dp_15).toInt()
        return helper
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Captured again on every bind, so count reads whichever view was bound last.
        tvCount = helper?.getView(R.id.countView)
    }

    val count: String get() {
        // TextUtils.isEmpty is true for null as well as empty, so a missing view, a null realCount
        // or an empty one all give "" and never null.
        return if (TextUtils.isEmpty(tvCount?.realCount)) "" else tvCount?.realCount!!
    }

    override fun getItemCount(): Int {
        return 1
    }


}
