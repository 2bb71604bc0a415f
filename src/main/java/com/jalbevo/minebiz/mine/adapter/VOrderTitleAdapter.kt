/*
 * Builds a one-row header in a vlayout linear section and passes taps on the whole row to a
 * callback set through setOnClickListener. It is built with a null list, and convert ignores the
 * item it is given.
 */
package com.jalbevo.minebiz.mine.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

/**
 * @description：我的订单
 */
class VOrderTitleAdapter :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {

    /**
     * Must be set through setOnClickListener before the row is tapped, because reading an unset
     * lateinit property throws.
     */
    lateinit var clickListener: (() -> Unit)
    override fun getLayoutId(): Int = R.layout.mine_item_title

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.itemView?.run {
            setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        // Fixed at one, so the header shows even though no data list backs it.
        return 1
    }

    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
