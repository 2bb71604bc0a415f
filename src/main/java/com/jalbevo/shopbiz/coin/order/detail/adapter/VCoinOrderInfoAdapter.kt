/*
 * Renders one order-info row from constructor values alone. It shows the order number and the
 * formatted creation time, a copy action for the order number, and a trade-number line that
 * appears only when tradeSn is non-empty. The label on that line depends on payType.
 */
package com.jalbevo.shopbiz.coin.order.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.copyContent
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R

class VCoinOrderInfoAdapter(
    val context: Context,
    val orderSn: String,
    val state: Int,
    val createTime: Long,
    val payType: Int,
    val tradeSn: String
) : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    override fun getLayoutId() = R.layout.shop_item_coin_order_info

    private var listener: ((sureType: String) -> Unit)? = null


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        when (state) {
            else -> {

                // state is accepted, but every value falls into this single branch, so the row
                // looks the same whatever the order state.
                helper?.setText(R.id.tvInfoValue, orderSn)
                helper?.setText(R.id.tvInfoTimeInfo, createTime.formatSecond())
                // Tapping the copy view passes orderSn, not tradeSn, to copyContent and then shows
                // a short toast.
                helper?.getView<View>(R.id.tvInfoCopy)?.setOnClickListener {
                    copyContent(context, orderSn)
                    toast(context, "已复制")
                }
                when {
                    !TextUtils.isEmpty(tradeSn) -> {
                        // In BaseViewHolder, setGone's flag means visible: true here shows both
                        // trade views, and false in the branch below hides them.
                        helper?.setGone(R.id.tvInfoZhi, true)
                        helper?.setGone(R.id.tvInfoZhiNum, true)
                        // Only payType 1 and 2 set a label. Any other value keeps the text the
                        // layout or a recycled view already holds, so payType 3 shows tradeSn
                        // under that existing label.
                        if (payType == 1) {
                            helper?.setText(R.id.tvInfoZhi, "支付宝交易号：")
                        }
                        if (payType == 2) {
                            helper?.setText(R.id.tvInfoZhi, "微信交易号：")
                        }
                        helper?.setText(R.id.tvInfoZhiNum, tradeSn)
                    }
                    else -> {
                        helper?.setGone(R.id.tvInfoZhi, false)
                        helper?.setGone(R.id.tvInfoZhiNum, false)

                    }
                }
            }


        }

    }

    private fun setOnCopyListener(listener: (sureType: String) -> Unit) {


    }


    override fun getItemCount() = 1

}
