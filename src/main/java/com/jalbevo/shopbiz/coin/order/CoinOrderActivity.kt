/*
 * Shows the redemption-record screen as five tabs, each backed by a CoinOrderFragment created with
 * a status key ("" for all, then "0" to "3"). Fragments and titles are paired by list index and
 * handed to CoinOrderFragmentStateAdapter, which feeds the ViewPager that the SlidingTabLayout
 * follows. position is filled from the launching intent by the ARouter inject call inside
 * initView, so injection must run before setCurrentTab reads it.
 */
package com.jalbevo.shopbiz.coin.order

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.shopbiz.R

/**
 * 兑换记录
 */
class CoinOrderActivity : BaseActivity<ViewModel>() {
    /**
     * Index of the tab selected on open, where 0 (the default) is 全部; injection replaces it only
     * when the intent carries a "position" extra.
     */
    @JvmField
    var position: Int = 0

    override fun getLayoutId(): Int = R.layout.shop_activity_coin_order

    override fun createViewModel(): ViewModel? = null

    override fun initView() {
        setMainTitle("兑换记录")

        ARouter.getInstance().inject(this)

        // Order matters: index 1 (key "0") pairs with 待付款, and so on through index 4 (key "3")
        // with 待评价.
        val fragments = ArrayList<CoinOrderFragment>()
        fragments.add(CoinOrderFragment.create(""))
        fragments.add(CoinOrderFragment.create("0"))
        fragments.add(CoinOrderFragment.create("1"))
        fragments.add(CoinOrderFragment.create("2"))
        fragments.add(CoinOrderFragment.create("3"))

        val titles = ArrayList<String>()
        titles.add("全部")
        titles.add("待付款")
        titles.add("待发货")
        titles.add("待收货")
        titles.add("待评价")

        val vpContent = findViewById<ViewPager>(R.id.vpContent)
        vpContent.adapter = CoinOrderFragmentStateAdapter(fragments, titles, supportFragmentManager)
        // With the limit equal to the page count (5), every page stays alive, so switching tabs
        // never recreates a fragment.
        vpContent.offscreenPageLimit = titles.size
        val stlTitle = findViewById<SlidingTabLayout>(R.id.stlTitle)
        stlTitle.setViewPager(vpContent)
        stlTitle.setCurrentTab(position, true)
    }

}
