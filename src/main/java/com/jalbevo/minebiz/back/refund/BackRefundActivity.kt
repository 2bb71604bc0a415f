/*
 * Builds a refund request form as a single RecyclerView whose rows are a vertical stack of vlayout
 * sub-adapters. initView first calls initVlayout to attach a VirtualLayoutManager and a
 * DelegateAdapter, and then setRcyContent to append the rows in display order. The rows are item,
 * divider, goods-state picker, divider, reason picker, divider, amount and upload title. Each
 * picker opens SelectItemDialog over its own option list and writes the chosen option back into
 * its row.
 */
package com.jalbevo.minebiz.back.refund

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
 * Screen with no ViewModel; all of its state lives in the adapter fields below.
 */
class BackRefundActivity : BaseActivity<ViewModel>(){
    /**
     * Stays null until initVlayout runs, and every addAdapter call uses a safe call, so rows added
     * before then are silently dropped.
     */
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Kept as a field so that the click lambda can push the chosen value back into the same row it
     * was opened from.
     */
    var stateAdapter: VServiceStateValueAdapter?=null
    var reasonAdapter:VServiceStateValueAdapter?=null
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview_requare
    }

    /**
     * The order is required: setRcyContent needs delegateAdapter, which only initVlayout assigns.
     */
    override fun initView() {
        initVlayout()
        setRcyContent()
    }

    private fun setRcyContent() {
        delegateAdapter?.addAdapter(VShopItemAdapter(this))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))

        // The block runs only when delegateAdapter is non-null. The option list is captured by the
        // listener, so every opening of the dialog shows the same list.
        delegateAdapter?.let {
            val data = ArrayList<ItemInfoBean>()
            data.add(ItemInfoBean("未收到货", false))
            data.add(ItemInfoBean("已收到货", false))
            stateAdapter = VServiceStateValueAdapter("货物状态")
            stateAdapter?.setOnClickListener {
                // The callback gets the picked index, and the code treats -1 as no choice. For
                // example, index 1 sets the row to the second option's value. The dialog is
                // dismissed in both cases.
                SelectItemDialog.show(this@BackRefundActivity, data) { position, dialog ->
                    if (position != -1) {
                        stateAdapter?.setStateValue(data[position].value)
                    }
                    dialog.dismiss()
                }
            }
            delegateAdapter?.addAdapter(stateAdapter)
        }
        // A divider row separates the goods-state group from the reason group.
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))

        // Same pattern as the goods-state picker, with five options and its own list.
        delegateAdapter?.let {
            val data = ArrayList<ItemInfoBean>()
            data.add(ItemInfoBean("不喜欢/不想要", false))
            data.add(ItemInfoBean("空包裹", false))
            data.add(ItemInfoBean("未按约定时间发货", false))
            data.add(ItemInfoBean("快递一直未送到", false))
            data.add(ItemInfoBean("快递无跟踪记录", true))
            reasonAdapter = VServiceStateValueAdapter("退款原因")
            reasonAdapter?.setOnClickListener {
                SelectItemDialog.show(this@BackRefundActivity, data) { position, dialog ->
                    if (position != -1) {
                        reasonAdapter?.setStateValue(data[position].value)
                    }
                    dialog.dismiss()
                }
            }
            delegateAdapter?.addAdapter(reasonAdapter)
        }
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        // The amount row shows a fixed text, not a value computed from the selections.
        delegateAdapter?.addAdapter(VServiceInfoValueAdapter("¥7,242.00"))
        delegateAdapter?.addAdapter(VServiceTitleAdapter("上传凭证"))
    }

    private fun initVlayout() {
        val virtualLayoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = virtualLayoutManager
        // Supplies plain ImageViews for the views vlayout creates behind its layout helpers.
        virtualLayoutManager.setLayoutViewFactory { ImageView(it) }
        // The DelegateAdapter is bound to this layout manager, so both must serve the same
        // RecyclerView set up above.
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    /**
     * Returns null, so this screen is created without a ViewModel.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }
}
