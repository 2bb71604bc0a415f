/*
 * Shows a tabbed coupon screen: three CouponFragment pages, each built with its own state code,
 * are handed with their tab titles to a pager adapter, and the tab strip is bound to that pager.
 * The activity holds no ViewModel, since createViewModel returns null, so all loading happens
 * inside each fragment.
 */
package com.jalbevo.minebiz.coupon

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.OrderFragmentStateAdapter
import kotlinx.android.synthetic.main.mine_activity_orders.*

// 我的优惠券
class CouponActivity : BaseActivity<ViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_orders
    }

    override fun initView() {
        setMainTitle("优惠券")
        ARouter.getInstance().inject(this)
        // Both lists are filled in the same order, so the fragment at index i matches the title at
        // index i.
        val fragments: MutableList<CouponFragment> = ArrayList()
        fragments.add(CouponFragment.create("1"))
        fragments.add(CouponFragment.create("2"))
        fragments.add(CouponFragment.create("3"))
        val titleList: MutableList<String> = ArrayList()
        titleList.add("待使用")
        titleList.add("已使用")
        titleList.add("已过期")
        vpContent.adapter = OrderFragmentStateAdapter(fragments, titleList, supportFragmentManager)
        // The limit equals the tab count, so all three pages stay alive once created.
        vpContent.offscreenPageLimit = titleList.size
        stlTitle.setViewPager(vpContent)
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
