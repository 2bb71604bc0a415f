/*
 * Builds a fixed after-sale detail screen by stacking single-row vlayout sub-adapters into one
 * DelegateAdapter on rcyContent. initView first sets up the VirtualLayoutManager and
 * DelegateAdapter, then appends the sections. All shown text and amounts are literals, and no view
 * model backs the screen.
 */
package com.jalbevo.minebiz.order.aftersale.detail

import android.widget.ImageView

import androidx.lifecycle.ViewModel

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.back.adapter.VServiceTitleAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VAfterSalePriceAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VAfterSaleReplaceInfoAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VAfterSaleShopAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VAfterSaleTextAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VAfterSaleTipsAdapter
import com.jalbevo.minebiz.order.aftersale.detail.adapter.VLineDivideAdapter
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class AfterSaleDetailActivity : BaseActivity<ViewModel>() {
    // Stays null until initVlayout runs. Because setRcyContent uses safe calls, adding sections
    // before setup would silently add nothing.
    private var delegateAdapter: DelegateAdapter? = null

    // This layout has to contain the rcyContent RecyclerView that the synthetic import resolves.
    override fun getLayoutId(): Int = R.layout.mine_fragment_recyclerview

    // The order matters: setRcyContent needs the delegateAdapter that initVlayout creates.
    override fun initView() {
        initVlayout()
        setRcyContent()
    }

    private fun initVlayout() {
        val manager = VirtualLayoutManager(this)
        rcyContent.layoutManager = manager
        // vlayout calls this factory whenever a layout helper needs a background view, and it gets
        // an ImageView.
        manager.setLayoutViewFactory {
            ImageView(it)
        }

        // The DelegateAdapter has to wrap the same manager set on rcyContent, because it uses that
        // manager's layout helpers to place each sub-adapter.
        delegateAdapter = DelegateAdapter(manager)
        rcyContent.adapter = delegateAdapter
    }

    // Sections appear top to bottom in the order they are added. Each sub-adapter reports one
    // item, so every call adds exactly one row. The divider adapter is added between groups.
    private fun setRcyContent() {
        //添加tips
        delegateAdapter?.addAdapter(VAfterSaleTipsAdapter())
        //添加换货信息
        delegateAdapter?.addAdapter(VAfterSaleReplaceInfoAdapter())
        //添加间隔线
        delegateAdapter?.addAdapter(VLineDivideAdapter())
        //添加退款总金额
        delegateAdapter?.addAdapter(VAfterSalePriceAdapter("退款总金额", "¥ 182.00"))
        //添加间隔线
        delegateAdapter?.addAdapter(VLineDivideAdapter())
        //添加退回银行卡
        delegateAdapter?.addAdapter(VAfterSalePriceAdapter("退回银行卡", "¥ 182.00"))
        //添加间隔线
        delegateAdapter?.addAdapter(VLineDivideAdapter())
        //添加换货信息
        delegateAdapter?.addAdapter(VServiceTitleAdapter("换货信息"))
        //添加商店条目
        delegateAdapter?.addAdapter(VAfterSaleShopAdapter(this))
        //添加退款原因
        delegateAdapter?.addAdapter(VAfterSaleTextAdapter(this, "退款原因：七天无理由退货"))
        //添加退款金额
        delegateAdapter?.addAdapter(VAfterSaleTextAdapter(this, "退款金额：¥182.00"))
        //申请件数
        delegateAdapter?.addAdapter(VAfterSaleTextAdapter(this, "申请件数：1"))
        //申请时间
        delegateAdapter?.addAdapter(VAfterSaleTextAdapter(this, "申请时间：2019-7-21 13:11"))
        //退款编号
        delegateAdapter?.addAdapter(VAfterSaleTextAdapter(this, "退款编号：323982374927834"))
    }

    // Returns no view model; the content comes only from the literals in setRcyContent.
    override fun createViewModel(): ViewModel? {
        return null
    }
}
