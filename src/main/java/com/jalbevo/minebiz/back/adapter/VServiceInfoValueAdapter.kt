/*
 * A one-row section that shows the constructor amount in tvRefundValue and keeps the EditText
 * where a value is typed. The caller reads that input back through getInputRefund.
 */
package com.jalbevo.minebiz.back.adapter

import android.widget.EditText

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VServiceInfoValueAdapter(val money: String) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    var etRefund: EditText? = null
    override fun getLayoutId(): Int {
        return R.layout.mine_item_service_info_value
    }
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvRefundValue, money)
        // The reference is captured on each bind, so it follows the view that is currently bound.
        etRefund = helper?.getView<EditText>(R.id.tvValue)
    }
    fun getInputRefund(): String {
        // Before the first bind etRefund is null, so text is null, and toString on it yields the
        // four-letter string null.
        return etRefund?.text.toString()
    }
}
