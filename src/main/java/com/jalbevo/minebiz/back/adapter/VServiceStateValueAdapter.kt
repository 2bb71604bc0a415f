/*
 * A one-row tappable section that shows a fixed title next to a value the caller can change later
 * through setStateValue. Taps anywhere on the row call the lambda set through setOnClickListener.
 * Both the TextView reference and the click handler are set during convert.
 */
package com.jalbevo.minebiz.back.adapter

import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VServiceStateValueAdapter(val title: String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_item_service_state_value
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
    /**
     * This is assigned on bind. setStateValue called before the first bind changes nothing,
     * because tvValue is still null.
     */
    var tvValue: TextView? = null
    /**
     * Read at tap time rather than at bind, so a listener set after binding still takes effect.
     * While it is null, a tap does nothing.
     */
    var listener: (() -> Unit?)? = null
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvTitle, title)
        tvValue = helper?.getView(R.id.tvValue)
        // The handler is attached to itemView, so the whole row responds, not only the text.
        helper?.itemView?.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setStateValue(value: String) {
        tvValue?.text = value
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnClickListener(listener: () -> Unit?) {
        this.listener = listener
    }
}
