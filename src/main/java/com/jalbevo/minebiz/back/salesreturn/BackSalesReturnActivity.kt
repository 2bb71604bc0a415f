/*
 * Builds a sales-return form as one RecyclerView laid out by vlayout. initView first attaches a
 * VirtualLayoutManager and a DelegateAdapter to rcyContent, then appends section adapters in the
 * order they should appear. The reason section opens a SelectItemDialog over a fixed list of
 * ItemInfoBean choices and writes the picked entry back into that same adapter. initVlayout has to
 * run before setRcyContent, because delegateAdapter stays null until then and every addAdapter
 * call goes through a safe call.
 */
package com.jalbevo.minebiz.back.salesreturn

import android.content.Context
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

class BackSalesReturnActivity : BaseActivity<ViewModel>() {

    private var delegateAdapter: DelegateAdapter? = null
    var reasonAdapter: VServiceStateValueAdapter? = null
    var stateAdapter: VServiceStateValueAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview_requare
    }

    override fun initView() {
        // Must come first: while delegateAdapter is null, each ?.addAdapter in setRcyContent does
        // nothing, and the list comes up empty.
        initVlayout()
        setRcyContent()
    }

    private fun setRcyContent() {
        // DelegateAdapter shows its child adapters from top to bottom in the order they are added,
        // so this call order is the on-screen section order.
        delegateAdapter?.addAdapter(VShopItemAdapter(this))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        delegateAdapter?.apply {
            // The click lambda below captures this list, so the dialog and the index-to-value
            // lookup both read the same entries in the same order.
            val list = ArrayList<ItemInfoBean>()
            list.add(ItemInfoBean("7天无理由退换货", false))
            list.add(ItemInfoBean("商品描述的与实物不符", false))
            list.add(ItemInfoBean("商品描述的颜色/款式与实物不符", false))
            list.add(ItemInfoBean("商品描述的材质面料与实物不符", false))
            list.add(ItemInfoBean("漏发/少发", false))
            list.add(ItemInfoBean("包装/商品破损/污渍", false))
            list.add(ItemInfoBean("未按约定时间发货", false))
            list.add(ItemInfoBean("卖家发错货", false))
            list.add(ItemInfoBean("开线/走丝", false))
            reasonAdapter = VServiceStateValueAdapter("退款原因")
            reasonAdapter?.setOnClickListener {
                // An index of -1 leaves the shown value as it was; any other index copies that
                // entry's value into the reason row, and the dialog is dismissed in both cases.
                SelectItemDialog.show(this@BackSalesReturnActivity, list) { index, dialog ->
                    if (index != -1) {
                        reasonAdapter?.setStateValue(list.get(index).value)
                    }
                    dialog.dismiss()
                }

            }
            addAdapter(reasonAdapter)
        }
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        delegateAdapter?.addAdapter(VServiceInfoValueAdapter("¥7,242.00"))
        delegateAdapter?.addAdapter(VServiceTitleAdapter("上传凭证"))

    }


    private fun initVlayout() {
        val virtualLayoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = virtualLayoutManager
        // Whenever the layout manager asks this factory for a view, it gets a plain ImageView.
        virtualLayoutManager.setLayoutViewFactory { c: Context ->
            ImageView(
                c
            )
        }
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

}
