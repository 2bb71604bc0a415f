package com.jalbevo.minebiz.back.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter

/**
 * It holds String items and starts with null data.
 */
class VRefundAdapter : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId(): Int {
        TODO("not implemented")
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        TODO("not implemented")
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        TODO("not implemented")
    }
}
