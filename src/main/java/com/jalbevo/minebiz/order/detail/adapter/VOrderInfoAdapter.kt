/*
 * Shows one order-info row: the order number, the creation time formatted by formatSecond, a copy
 * button for the order number, and a trade-number line when tradeSn is non-empty. Every value
 * comes from the constructor, so convert ignores its item.
 */
package com.jalbevo.minebiz.order.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.copyContent
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R

class VOrderInfoAdapter(
    val context: Context,
    val orderSn: String,
    val state: Int,
    val createTime: Long,
    val payType: Int,
    val tradeSn: String
) :
    BaseDelegateAdapter<String, BaseViewHolder>(null) {

    private var listener: ((String) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.mine_item_order_info
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvInfoValue, orderSn)
        helper?.setText(R.id.tvInfoTimeInfo, formatSecond(createTime))

        // The click handler is reattached on each bind and captures orderSn. A tap copies it
        // through copyContent, then shows a toast.
        val tvInfoCopy: TextView? = helper?.getView(R.id.tvInfoCopy)
        tvInfoCopy?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                copyContent(context, orderSn)
                toast(context, "已复制")
            }
        })

        // In this view holder setGone(id, true) makes the view visible and false hides it, so a
        // non-empty tradeSn reveals both trade views. payType 1 picks the Alipay label and 2 the
        // WeChat label. Any other payType sets no label, so the text from the layout or an earlier
        // bind of a recycled row stays.
        if (!TextUtils.isEmpty(tradeSn)) {
            helper?.setGone(R.id.tvInfoZhi, true)
            helper?.setGone(R.id.tvInfoZhiNum, true)
            if (payType == 1) {
                helper?.setText(R.id.tvInfoZhi, "支付宝交易号：")
            }
            if (payType == 2) {
                helper?.setText(R.id.tvInfoZhi, "微信交易号：")
            }
            helper?.setText(R.id.tvInfoZhiNum, tradeSn)
        } else {
            helper?.setGone(R.id.tvInfoZhi, false)
            helper?.setGone(R.id.tvInfoZhiNum, false)
        }
    }

    private fun setOnCopyListener(listener: (String) -> Unit) {

    }

    /**
     * One row regardless of data, which is null for this adapter.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
