/*
 * Builds a replacement request form as one RecyclerView of stacked vlayout sub-adapters. initView
 * wires a VirtualLayoutManager and DelegateAdapter first, then appends the rows in display order:
 * item, divider, reason picker, divider, amount and upload title. Unlike the refund screen, it has
 * only the reason picker, whose option list of nine entries feeds SelectItemDialog.
 */
package com.jalbevo.minebiz.back.replace

import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.back.adapter.VDividePaddAdapter
import com.jalbevo.minebiz.back.adapter.VServiceInfoValueAdapter
import com.jalbevo.minebiz.back.adapter.VServiceStateValueAdapter
import com.jalbevo.minebiz.back.adapter.VServiceTitleAdapter
import com.jalbevo.minebiz.back.adapter.VShopItemAdapter
import com.jalbevo.minebiz.back.dialog.ItemInfoBean
import com.jalbevo.minebiz.back.dialog.SelectItemDialog

/**
 * Screen with no ViewModel; the selected reason is held only by reasonAdapter.
 */
class BackReplaceActivity : BaseActivity<ViewModel>(){
    /**
     * Null until initVlayout; the safe calls in setRcyContent make row additions no-ops before
     * then.
     */
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Declared but never assigned here, so it stays null on this screen.
     */
    var stateAdapter: VServiceStateValueAdapter?=null
    var reasonAdapter:VServiceStateValueAdapter?=null
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview_requare
    }

    /**
     * initVlayout must come first, because setRcyContent relies on the assigned delegateAdapter.
     */
    override fun initView() {
        initVlayout()
        setRcyContent()
    }

    private fun setRcyContent() {
        delegateAdapter?.addAdapter(VShopItemAdapter(this))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))

        // The nine-entry list is captured by the click listener and reused on every opening of the
        // dialog.
        delegateAdapter?.let {
            val data = ArrayList<ItemInfoBean>()
            data.add(ItemInfoBean("7天无理由退换货", false))
            data.add(ItemInfoBean("商品描述的与实物不符", false))
            data.add(ItemInfoBean("商品描述的颜色/款式与实物不符", false))
            data.add(ItemInfoBean("商品描述的材质面料与实物不符", false))
            data.add(ItemInfoBean("漏发/少发", false))
            data.add(ItemInfoBean("包装/商品破损/污渍", false))
            data.add(ItemInfoBean("未按约定时间发货", false))
            data.add(ItemInfoBean("卖家发错货", false))
            data.add(ItemInfoBean("开线/走丝", false))
            reasonAdapter = VServiceStateValueAdapter("退款原因")
            reasonAdapter?.setOnClickListener {
                // A -1 index is treated as no choice, and the row keeps its previous value. The
                // dialog is dismissed either way.
                SelectItemDialog.show(this@BackReplaceActivity, data) { position, dialog ->
                    if (position != -1) {
                        reasonAdapter?.setStateValue(data[position].value)
                    }
                    dialog.dismiss()
                }
            }
            delegateAdapter?.addAdapter(reasonAdapter)
        }
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        // A fixed amount text, not derived from the chosen reason.
        delegateAdapter?.addAdapter(VServiceInfoValueAdapter("¥7,242.00"))
        delegateAdapter?.addAdapter(VServiceTitleAdapter("上传凭证"))
    }

    private fun initVlayout() {
        val virtualLayoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = virtualLayoutManager
        // vlayout builds its layout-helper background views through this factory as plain
        // ImageViews.
        virtualLayoutManager.setLayoutViewFactory { ImageView(it) }
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    /**
     * No ViewModel is created for this screen.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }
}
