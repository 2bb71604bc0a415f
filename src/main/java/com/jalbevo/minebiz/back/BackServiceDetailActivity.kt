/*
 * Builds an after-sales detail screen as a single RecyclerView driven by vlayout. initView first
 * attaches a VirtualLayoutManager and a DelegateAdapter, then appends a shop item block followed
 * by a divider row. No view model is created.
 */
package com.jalbevo.minebiz.back

import android.widget.ImageView

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.back.adapter.VDividePaddAdapter
import com.jalbevo.minebiz.back.adapter.VShopItemAdapter

/**
 *
 *  售后服务详情
 */
class BackServiceDetailActivity : BaseActivity<ViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview_requare;
    }

    private var delegateAdapter: DelegateAdapter? = null

    override fun initView() {
        // initVlayout must run first. setRcyContent uses safe calls on delegateAdapter, so while
        // it is still null both sections are silently skipped and the list stays empty.
        initVlayout();
        setRcyContent()

    }

    private fun setRcyContent() {
        // Sections are stacked in the order they are added, so the shop block comes before the
        // divider.
        delegateAdapter?.addAdapter(VShopItemAdapter(this))
        delegateAdapter?.addAdapter(VDividePaddAdapter(this))
    }

    private fun initVlayout() {
        val manager =VirtualLayoutManager(this)
        val rcyView = findViewById<RecyclerView>(R.id.rcyContent)
        rcyView.layoutManager = manager
        // vlayout asks this factory for the views it places behind layout helper areas, and a
        // plain ImageView is supplied each time.
        manager.setLayoutViewFactory {
            ImageView(it)
        }
        delegateAdapter= DelegateAdapter(manager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter=delegateAdapter
    }

    override fun createViewModel(): ViewModel? = null
}
