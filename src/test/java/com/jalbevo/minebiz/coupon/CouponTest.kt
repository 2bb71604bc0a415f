/*
 * Seeds coupons for user "3" into MallData, opens the coupon screen, and walks its status tabs,
 * paging, the 去使用 button and the empty state. current returns the root view of the fragment the
 * ViewPager is showing, using the pager's current item. It must be called after a tab switch has
 * taken effect, and requireView fails if that page has not been created. Seeding runs before
 * sign-in and routing, so the first load already includes the seeded coupons.
 */
package com.jalbevo.minebiz.coupon

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen
import com.jalbevo.shopbiz.base.BaseFragmentStateAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.MallData
import mallserver.UserCoupon

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 优惠券 (job 73): tabs by status, paged, 去使用 and the empty page's way to VIP. */
class CouponTest : AppTest() {

    /** The coupons of user 3 (13700137000): twelve usable, one used, none expired. */
    private fun seedCoupons() = synchronized(MallData) {
        // Twelve status-1 coupons with amounts 10.0 to 21.0 and createTime one millisecond apart.
        // The newest, with amount 21.0, is the one shown as ￥21.0 at the top.
        repeat(12) {
            MallData.coupons += UserCoupon(id = "${900 + it}", userId = "3", couponName = "满100减${10 + it}",
                couponTitle = "全场通用券", couponAmount = 10.0 + it, limitMinAmount = 100.0, status = 1,
                remark = "满100元可用", canUseTime = 1814356800000, expireTime = 1814356800000, createTime = 1716000000000L + it)
        }
        // A single status-2 coupon; it is the only entry expected under 已使用.
        MallData.coupons += UserCoupon(id = "950", userId = "3", couponTitle = "新人专享券", couponAmount = 5.0, status = 2,
            remark = "无门槛", canUseTime = 1735660800000, createTime = 1715000000000)
    }

    /** The page of the tab in view. */
    private fun current(activity: FragmentActivity): View {
        val pager = activity.findViewById<ViewPager>(R.id.vpContent)
        // requireView throws if the current page's fragment has no view yet.
        return (pager.adapter as BaseFragmentStateAdapter).getItem(pager.currentItem).requireView()
    }

    private fun count(page: View) = page.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount

    @Test
    fun tabsListCouponsByStatusAndUseLeadsHome() {
        seedCoupons()
        AppHost.signIn("13700137000")
        val activity = AppHost.route("/mine/JinZhi/CouponActivity") as FragmentActivity
        Screen.settle()
        val usable = current(activity)
        // The first page shows 10 of the 12 usable coupons.
        assertEquals(10, count(usable))
        // Newest first.
        assertTrue(Screen.shown(usable).containsAll(listOf("￥21.0", "全场通用券", "有效期至 2027-06-30", "满100元可用")))
        val srl = usable.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // A pull that fails ends, and the next one asks for the same page.
        AppHost.offline {
            srl.autoLoadMore()
            Screen.settle()
        }
        // The offline pull leaves the count at 10, and this retry fetches the second page, giving
        // 12.
        srl.autoLoadMore()
        Screen.settle()
        assertEquals(12, count(usable))
        // Twelve coupons are two pages: the next pull-up finds no more.
        srl.autoLoadMore()
        Screen.settle()
        assertFalse(srl.autoLoadMore())
        // Screen.tap finds a view by its text and clicks it, and Screen.opened checks which
        // activity was started.
        Screen.tap(usable, "去使用")
        Screen.opened("HomeActivity")

        // Tabs are tapped by their title inside stlTitle, and current then returns the newly shown
        // page.
        Screen.tap(activity.findViewById(R.id.stlTitle), "已使用")
        // Keeping only texts that end in 券 picks out coupon titles, so exactly one used coupon
        // must be listed.
        assertEquals(listOf("新人专享券"), Screen.shown(current(activity)).filter { it.endsWith("券") })
        Screen.tap(activity.findViewById(R.id.stlTitle), "已过期")
        val expired = current(activity)
        // With no expired coupons the page shows its placeholder and a 开通会员 button.
        assertTrue("暂无优惠券" in Screen.shown(expired))
        Screen.tap(expired, "开通会员")
        Screen.opened("OpenVipDetailActivity")
    }
}
