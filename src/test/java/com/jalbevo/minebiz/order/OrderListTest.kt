/*
 * Covers the order list screen: its status tabs, each card's actions, paging, and the view model's
 * state rules. The tabs are OrderFragment pages keyed by state: "" for all, then "0" to "3".
 * orders signs in and opens the screen at a tab position, and page finds a tab's fragment by its
 * state. numbers reads the order numbers a page shows, and card climbs from a number's text up to
 * the RecyclerView's direct child that holds it. The statuses seen here are 0 unpaid, 1 paid, 2
 * shipped, 3 received and 5 closed.
 */
package com.jalbevo.minebiz.order

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alipay.sdk.app.PayTask
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.MallData
import mallserver.Order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** 我的订单 (jobs 60, 61): the status tabs, and what each order card does. */
@Config(qualifiers = "w411dp-h2400dp")
class OrderListTest : AppTest() {

    /**
     * The position extra picks the tab the ViewPager opens on.
     */
    private fun orders(position: Int = 0): FragmentActivity {
        AppHost.signIn()
        val activity = AppHost.route("/mine/JinZhi/OrderActivity") { withInt("position", position) } as FragmentActivity
        Screen.settle()
        return activity
    }

    /** The page of one status tab ("" is 全部). */
    private fun page(activity: FragmentActivity, state: String): View =
        activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().first { it.state == state }.requireView()

    /**
     * Numbers come back in the order Screen.shown lists the texts, which the tests treat as list
     * order.
     */
    private fun numbers(page: View): List<String> =
        Screen.shown(page).filter { it.startsWith("订单编号:") }.map { it.removePrefix("订单编号:") }

    /** The card of one order. */
    private fun card(page: View, orderSn: String): View =
        generateSequence(Screen.find(page, "订单编号:$orderSn") as View) { it.parent as? View }.first { it.parent is RecyclerView }

    /**
     * Reads MallData under its lock, so the stored state is seen after each server call.
     */
    private fun order(orderSn: String): Order = synchronized(MallData) { MallData.orders.first { it.orderSn == orderSn } }

    /** Taps a status tab; its page loads when shown. */
    private fun tab(activity: FragmentActivity, title: String, state: String): View {
        // page looks the fragment up after the tap, since a tab's fragment and view exist only
        // once the pager has shown it.
        Screen.tap(activity.findViewById(R.id.stlTitle), title)
        return page(activity, state)
    }

    @Test
    fun tabsListTheUsersOrdersByStatus() {
        // Position 2 opens the third tab, whose state is "1": a tab's position is its state plus
        // one, and the all tab sits at 0.
        val activity = orders(position = 2)
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vpContent).currentItem)
        assertEquals(listOf("202405182031"), numbers(page(activity, "1")))
        assertTrue("等待发货" in Screen.shown(page(activity, "1")))
        // 全部: the user's own orders, newest first; another user's order is not among them.
        val all = tab(activity, "全部", "")
        assertEquals(listOf("202405200001", "202405182031", "202405162148", "202405101425", "202404221905", "202404101230"),
            numbers(all))
        // The second text of each card is its status label, checked in the same order as the
        // numbers above.
        assertEquals(listOf("待付款", "待发货", "已关闭", "待收货", "待评价", "已完成"),
            numbers(all).map { Screen.shown(card(all, it))[1] })
        assertEquals(listOf("202405200001"), numbers(tab(activity, "待付款", "0")))
        val shipped = tab(activity, "待收货", "2")
        assertEquals(listOf("202405101425"), numbers(shipped))
        // The shipped order's card sums its 2 items to 588.00.
        assertTrue("共2件  合计:￥588.00" in Screen.shown(shipped))
        assertEquals(listOf("202404221905"), numbers(tab(activity, "待评价", "3")))
    }

    @Test
    fun cancelAfterConfirmClosesTheUnpaidOrder() {
        val all = page(orders(), "")
        Screen.tap(card(all, "202405200001"), "取消订单")
        Screen.tap(Screen.dialog(), "确定")
        // Cancelling from a card reports just 成功, and the stored status becomes 5.
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
        assertEquals(5, order("202405200001").status)
        // The card is looked up again after the change, and now shows the closed state with 删除订单
        // and no pay button.
        val card = card(all, "202405200001")
        assertTrue(Screen.shown(card).containsAll(listOf("已关闭", "删除订单")))
        assertFalse("去付款" in Screen.shown(card))
    }

    @Test
    fun payAgainStartsThePaymentAndShowsTheUnpaidResult() {
        val all = page(orders(), "")
        Screen.tap(card(all, "202405200001"), "去付款")
        // The payment method is chosen in the first dialog and confirmed in a second.
        Screen.tap(Screen.dialog(), "支付宝支付")
        Screen.tap(Screen.dialog(), "确认支付")
        // PayTask.paid reads false, and the screen treats that as unpaid: a failure toast,
        // payState false, and status still 0.
        assertEquals(false, PayTask.paid)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(Screen.opened("PayResultActivity").getBooleanExtra("payState", true))
        assertEquals(0, order("202405200001").status)
    }

    @Test
    fun shippedOrderShowsLogisticsAndIsReceivedClosedOneIsDeleted() {
        val all = page(orders(), "")
        // 查看物流 passes both the delivery number and the carrier name to the trace screen.
        Screen.tap(card(all, "202405101425"), "查看物流")
        val trans = Screen.opened("TransListActivity")
        assertEquals("SF1400012345678", trans.getStringExtra("deliverySn"))
        assertEquals("顺丰速运", trans.getStringExtra("deliveryCompany"))
        Screen.tap(card(all, "202405101425"), "确认收货")
        Screen.tap(Screen.dialog(), "确定")
        // Confirming receipt moves the order to status 3, and its card now shows 待评价.
        assertEquals(3, order("202405101425").status)
        assertTrue("待评价" in Screen.shown(card(all, "202405101425")))

        Screen.tap(card(all, "202405162148"), "删除订单")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(order("202405162148").deleted)
        // A deleted order is flagged in MallData and drops out of the all list.
        assertFalse("202405162148" in numbers(all))
    }

    @Test
    fun cardOpensTheDetailAndAnEmptyListLeadsHome() {
        // Clicking a card anywhere opens the detail with the order's id and orderSn extras.
        Screen.click(card(page(orders(), ""), "202405182031"))
        val detail = Screen.opened("OrderDetailActivity")
        assertEquals("1002", detail.getStringExtra("id"))
        assertEquals("202405182031", detail.getStringExtra("orderSn"))

        // User 3 has no orders, so the all page is empty, and its 去逛逛 button opens HomeActivity.
        AppHost.signIn("13700137000")
        val empty = page(AppHost.route("/mine/JinZhi/OrderActivity") as FragmentActivity, "")
        Screen.settle()
        Screen.tap(empty, "去逛逛")
        Screen.opened("HomeActivity")
    }

    @Test
    fun pullingUpLoadsTheNextPage() {
        synchronized(MallData) {
            val unpaid = MallData.orders.first { it.orderSn == "202405200001" }
            // Twelve copies of the unpaid order, with createTime now minus i seconds, so they are
            // the newest in a fixed order. With the original that makes 13 unpaid orders: 10 on
            // the first page and 3 on the second.
            repeat(12) { MallData.orders += unpaid.copy(id = "${1100 + it}", orderSn = "2024052100${10 + it}", createTime = System.currentTimeMillis() - it * 1000) }
        }
        // Position 1 opens the unpaid tab, whose state is "0".
        val page = page(orders(position = 1), "0")
        val list = page.findViewById<RecyclerView>(R.id.rcyContent)
        assertEquals(10, list.adapter!!.itemCount)
        val srl = page.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // A pull that fails ends, and the next one asks for the same page.
        AppHost.offline {
            srl.autoLoadMore()
            Screen.settle()
        }
        srl.autoLoadMore()
        Screen.settle()
        // The offline pull adds nothing, and the retry brings the second page's 3, giving 13.
        assertEquals(13, list.adapter!!.itemCount)
        // Thirteen orders are two pages: the next pull-up finds no more.
        srl.autoLoadMore()
        Screen.settle()
        assertFalse(srl.autoLoadMore())
    }

    /** The server's order rules: each change only from the state it belongs to. */
    @Test
    fun stateChangesOnlyFromTheirState() {
        AppHost.signIn()
        // The view model is used directly, without a screen, to reach the server's refusals.
        val vm = OrderViewModel()
        fun refused(call: () -> Unit): String {
            // errMsg is cleared first so that a message left from an earlier call cannot satisfy
            // the wait.
            vm.errMsg.value = null
            call()
            AppHost.waitFor { vm.errMsg.value != null }
            return vm.errMsg.value!!
        }
        // Each call targets an order in a status the action does not accept, and must come back
        // with that action's refusal message.
        assertEquals("只有待付款的订单可以取消", refused { vm.cancel("202405182031") })
        assertEquals("订单不是待付款状态", refused { vm.repayOrder("202405182031", "1002", "aliAppPayPlugin") })
        assertEquals("只有已发货的订单可以确认收货", refused { vm.confirmOrder("1001") })
        assertEquals("只有已收货、已完成或已关闭的订单可以删除", refused { vm.delete("202405101425") })
        assertEquals("该订单当前不能申请退款", refused { vm.refund("202404221905-1") })
        // Another user's order is not found.
        assertEquals("订单不存在", refused { vm.detail("202405150930", "1007") })
        // No refused call may change a status: unpaid, paid, shipped, received and closed remain
        // 0, 1, 2, 3 and 5.
        assertEquals(listOf(0, 1, 2, 3, 5), listOf("202405200001", "202405182031", "202405101425", "202404221905",
            "202405162148").map { order(it).status })
    }
}
