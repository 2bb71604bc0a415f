/*
 * Shows the screen for choosing an after-sales service type. A vlayout list stacks a shop item, a
 * divider, a title, a second divider and three service options. Tapping an option routes through
 * ARouter to the refund, return or exchange screen. As in the detail screen, the layout manager
 * and DelegateAdapter are wired before any section is added.
 */
package com.jalbevo.minebiz.back

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.back.adapter.VDividePaddAdapter
import com.jalbevo.minebiz.back.adapter.VServiceItemAdapter
import com.jalbevo.minebiz.back.adapter.VServiceTitleAdapter
import com.jalbevo.minebiz.back.adapter.VShopItemAdapter
import com.jalbevo.minebiz.back.entity.ServiceTypeEntity

import android.widget.ImageView

/**
 *  选择服务类型
 */
class BackTypeServiceActivity : BaseActivity<ViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    private var delegateAdapter: DelegateAdapter? = null
    override fun initView() {
        // Order matters: setRcyContent only adds sections when delegateAdapter is already
        // non-null.
        initVlayout();
        setRcyContent()
    }

    private fun setRcyContent() {
        delegateAdapter?.addAdapter(VShopItemAdapter(this))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        delegateAdapter?.addAdapter(VServiceTitleAdapter("选择服务类型"))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
        // The let block runs only when delegateAdapter is non-null. The options adapter gets its
        // click listener before it is appended as the last section.
        delegateAdapter?.let { delegateAdapter ->
            val list = ArrayList<ServiceTypeEntity>()
            // List order fixes the positions used by the click handler: 0 is refund only, 1 is
            // return and refund, 2 is exchange. All three rows reuse the same icon resource.
            list.add(ServiceTypeEntity("我要退款(无需退货)", "没有收到货，或与商家协商同意不用退货只退款", R.mipmap.mine_icon_order_location))
            list.add(ServiceTypeEntity("我要退货退款", "已收到货，需要退还收到的货物（体验券不退货/款）", R.mipmap.mine_icon_order_location))
            list.add(ServiceTypeEntity("我要换货", "已收到货，需要退换已收到的货物", R.mipmap.mine_icon_order_location))
            val adapter = VServiceItemAdapter(this, list)
            adapter.setOnItemClickListener { adapter, view, position ->
               when(position){
                   0-> {
                       ARouter.getInstance().build("/mine/JinZhi/BackRefundActivity").navigation()
                   }
                   1-> {
                       ARouter.getInstance().build("/mine/JinZhi/BackSalesReturnActivity").navigation()
                   }
                   2-> {
                       ARouter.getInstance().build("/mine/JinZhi/BackReplaceActivity").navigation()
                   }
               }
            }
            delegateAdapter.addAdapter(adapter)
        }
    }

    private fun initVlayout() {
        val manager = VirtualLayoutManager(this)
        val rcyView = findViewById<RecyclerView>(R.id.rcyContent)
        rcyView.layoutManager = manager
        // Same factory as the detail screen: each background view requested by vlayout is a new
        // ImageView.
        manager.setLayoutViewFactory {
            ImageView(it)
        }
        delegateAdapter = DelegateAdapter(manager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    override fun createViewModel(): ViewModel? = null

}
