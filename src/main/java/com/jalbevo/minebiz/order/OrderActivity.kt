/*
 * Hosts five order tabs, each an OrderFragment built with a status code: empty for all orders,
 * then "0" to "3", matched by index to the titles list. The tab to open comes from position, which
 * ARouter fills from the intent before it is read.
 */
package com.jalbevo.minebiz.order

import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import kotlinx.android.synthetic.main.mine_activity_orders.*

/**
 * desc: 订单列表
 */
class OrderActivity : BaseActivity<ViewModel>() {
    @JvmField
    var position: Int = 0

    override fun getLayoutId() = R.layout.mine_activity_orders
    override fun initView() {
        setMainTitle("我的订单")
        // Must run before setCurrentTab so that position holds the injected extra rather than the
        // default 0.
        ARouter.getInstance().inject(this)
        val pages = ArrayList<OrderFragment>()
        pages.add(OrderFragment.create(""))
        pages.add(OrderFragment.create("0"))
        pages.add(OrderFragment.create("1"))
        pages.add(OrderFragment.create("2"))
        pages.add(OrderFragment.create("3"))

        val titles = ArrayList<String>()
        titles.add("全部")
        titles.add("待付款")
        titles.add("待发货")
        titles.add("待收货")
        titles.add("待评价")

        vpContent.adapter = OrderFragmentStateAdapter(pages, titles, supportFragmentManager)
        vpContent.apply {
            // A limit equal to the page count keeps all five fragments alive while swiping, so
            // none is torn down and recreated.
            offscreenPageLimit = titles.size
        }
        stlTitle.setViewPager(vpContent)
        stlTitle.setCurrentTab(position, true)

    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
