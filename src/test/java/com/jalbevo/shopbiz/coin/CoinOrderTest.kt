/*
 * Covers redemption orders: the status tabs, the row buttons, an order's page, logistics, paying
 * again, cancelling, receiving, deleting, refunds and the timed close. tab() routes to the orders
 * screen at a tab position and returns the resumed CoinOrderFragment's view once a given order
 * number shows. detail() routes to one order's page and waits for its number. Results are read
 * back from CoinEndpoints through order() and sn() by order id, so the tests rely on orders 3001
 * to 3007 and on user 1's points.
 */
package com.jalbevo.shopbiz.coin

import android.app.Activity
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.minebiz.order.detail.trans.TransListActivity
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.order.CoinOrderFragment
import com.jalbevo.shopbiz.coin.order.adapter.CoinOrderAdapter
import com.jalbevo.shopbiz.coin.order.detail.CoinOrderDetailActivity
import com.jalbevo.shopbiz.coin.order.detail.trans.CoinTransListActivity
import com.jalbevo.shopbiz.square.result.PayResultActivity

import mallserver.CoinEndpoints
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Redemption orders: the tabs, an order's page and its logistics (jobs 52-54). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinOrderTest : AppTest() {

    /**
     * first() throws if no order has the id, so a wrong id fails at once.
     */
    private fun order(id: String) = CoinEndpoints.orders.first { it.id == id }

    private fun sn(id: String) = order(id).orderSn

    /** The orders screen on one tab; the root of that tab's list once its first order shows. */
    private fun tab(position: Int, firstSn: String): View {
        AppHost.signIn()
        val screen = AppHost.route("/shop/JinZhi/CoinOrderActivity") { withInt("position", position) } as FragmentActivity
        lateinit var page: View
        AppHost.waitFor {
            page = screen.supportFragmentManager.fragments.filterIsInstance<CoinOrderFragment>()
                .firstOrNull { it.isResumed }?.view ?: return@waitFor false
            Screen.shows(page, firstSn)
        }
        return page
    }

    private fun detail(id: String, orderSn: String): Activity {
        AppHost.signIn()
        val screen = AppHost.route("/shop/JinZhi/CoinOrderDetailActivity") { withString("id", id); withString("orderSn", orderSn) }
        Screen.waitText(orderSn) { Screen.root(screen) }
        return screen
    }

    /**
     * Taps 确定 in the latest dialog, the confirm step that cancelling and receiving ask for.
     */
    private fun confirm() = Screen.tap(Screen.dialog(), "确定")

    @Test
    fun tabsListOrdersByStatus() {
        val all = tab(0, sn("3001"))
        assertTrue(Screen.shows(all, "共1件  合计:800积分 + ¥39.90"))
        val shipped = tab(3, sn("3003"))
        assertFalse(Screen.shows(shipped, sn("3001")))
        assertTrue(Screen.shows(shipped, "确认收货"))
    }

    @Test
    fun noOrdersLeadBackToTheMall() {
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/shop/JinZhi/CoinOrderActivity")
        Screen.waitText("暂无订单") { Screen.root(screen) }
        Screen.tap(Screen.root(screen), "去逛逛")
        val home = Screen.started()!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Position 1 is the tab CoinFragmentTest opens as 会员, so an empty order list leads back to
        // the points mall.
        assertEquals(1, home.getIntExtra("position", 0))
    }

    @Test
    fun unpaidOrderIsCancelledOrPaidAgain() {
        val unpaid = tab(1, sn("3001"))
        Screen.tap(unpaid, "立即付款")
        Screen.tap(Screen.dialog(), "确认支付")
        AppHost.waitFor { Screen.toasted("支付失败") }
        assertEquals(PayResultActivity::class.java.name, Screen.started()!!.component!!.className)
        // The payment fails, so the order stays at status 0, but the channel used is recorded on
        // it.
        assertEquals(listOf(0, "weixinAppPayPlugin"), listOf(order("3001").status, order("3001").payPlugin))
        Screen.tap(unpaid, "取消订单")
        confirm()
        AppHost.waitFor { !Screen.shows(unpaid, sn("3001")) }
        assertEquals(5, order("3001").status)
        assertEquals(2800, CoinEndpoints.points["1"])
        // Cancelling moves the order to status 5; the balance and the good's stock are then read
        // back from the server.
        assertEquals(21, CoinEndpoints.goods.first { it.id == "2003" }.stock)
    }

    @Test
    fun shippedOrderShowsLogisticsAndIsReceived() {
        val shipped = tab(3, sn("3003"))
        Screen.tapRow(shipped, sn("3003"))
        val detail = Screen.started()!!
        assertEquals(CoinOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("3003", detail.getStringExtra("id"))
        Screen.tap(shipped, "查看物流")
        // nextActivity() returns the logistics screen as a running activity, so its own loaded
        // trace can be waited for.
        val trans = AppHost.nextActivity()
        assertEquals(CoinTransListActivity::class.java, trans.javaClass)
        Screen.waitText("顺丰速运已收取快件") { Screen.root(trans) }
        listOf("顺丰速运", "物流单号：SF1402873569012", "快件已到达【北京东城王府井营业点】")
            .forEach { assertTrue(it, Screen.shows(Screen.root(trans), it)) }
        Screen.tap(shipped, "确认收货")
        confirm()
        AppHost.waitFor { order("3003").status == 3 }
    }

    @Test
    fun aReusedRowShowsOnlyItsOrdersButtons() {
        val list = tab(0, sn("3001")).findViewById<RecyclerView>(R.id.rcyContent)
        val adapter = list.adapter as CoinOrderAdapter
        // One holder is created and rebound to three orders in turn, so a button left visible by
        // an earlier bind would show in a later result.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        fun shown(id: String): List<Int> {
            adapter.bindViewHolder(holder, adapter.data.indexOfFirst { it.id == id })
            return listOf(R.id.tvSure, R.id.tvLogistics, R.id.tvDelete).filter { holder.itemView.findViewById<View>(it).visibility == View.VISIBLE }
        }
        assertEquals(listOf(R.id.tvSure, R.id.tvLogistics), shown("3003"))
        // 3006 is bound straight after 3003, so the tvSure and tvLogistics that bind made visible
        // must be hidden again.
        assertEquals(listOf(R.id.tvDelete), shown("3006"))
        assertEquals(listOf(R.id.tvLogistics), shown("3005"))
    }

    @Test
    fun aRecreatedOrderPageShowsEachPartOnce() {
        AppHost.signIn()
        ARouter.getInstance().build("/shop/JinZhi/CoinOrderDetailActivity").withString("id", "3004").withString("orderSn", sn("3004")).navigation()
        // Under Robolectric the navigation leaves a started intent rather than a live screen. The
        // page is built from that intent with a controller that can recreate it.
        val page = Robolectric.buildActivity(CoinOrderDetailActivity::class.java, Screen.started()).setup()
        fun parts(): Int {
            Screen.waitText(sn("3004")) { Screen.root(page.get()) }
            AppHost.settle()
            // The DelegateAdapter's count of sub-adapters stands for the parts on the page; after
            // recreate() it must not hold a second set.
            return (page.get().findViewById<RecyclerView>(R.id.rcyContent).adapter as DelegateAdapter).adaptersCount
        }
        val once = parts()
        page.recreate()
        assertEquals(once, parts())
    }

    @Test
    fun closedOrderIsDeleted() {
        val all = tab(0, sn("3001"))
        // Scrolling to position 6 makes the list bind the row of 3007, so its delete button can be
        // found.
        all.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcyContent).scrollToPosition(6)
        Screen.waitText(sn("3007")) { all }
        Screen.row(all, sn("3007")).findViewById<View>(R.id.tvDelete).performClick()
        AppHost.waitFor { Screen.toasted("删除成功") }
        // The order is flagged deleted rather than removed, so order() can still find it.
        assertTrue(order("3007").deleted)
    }

    @Test
    fun orderPageShowsTheOrderAndAsksForARefund() {
        val screen = detail("3004", sn("3004"))
        val root = Screen.root(screen)
        listOf("待收货", "快件已到达【北京朝阳转运中心】", "张三  13800138000", "北京市 市辖区 东城区 王府井大街1号",
            "纯棉短袖T恤", "颜色:白色|尺码:M", "500积分 + ￥19.90", "支付宝交易号：", "2024052622001466031412345678")
            .forEach { assertTrue(it, Screen.shows(root, it)) }
        // Its logistics row leads to the logistics screen that the code names, which finds the trace.
        Screen.tap(root, "查看物流")
        val trans = AppHost.nextActivity()
        assertEquals(TransListActivity::class.java, trans.javaClass)
        assertTrue(Screen.shows(Screen.root(trans), "快件已到达【北京朝阳转运中心】"))
        Screen.tap(root, "申请退款")
        // The refund finishes the page, so the wait for isFinishing comes before the toast check.
        AppHost.waitFor { screen.isFinishing }
        assertTrue(Screen.toasted("退款成功"))
        assertEquals(1, order("3004").refundStatus)
    }

    @Test
    fun unpaidOrderPageCountsDownAndCancels() {
        val screen = detail("3001", sn("3001"))
        // Only the countdown's fixed words are matched, because the minutes left depend on the
        // clock.
        assertTrue(Screen.shows(Screen.root(screen), "分钟后自动关闭"))
        Screen.tap(Screen.root(screen), "取消订单")
        confirm()
        AppHost.waitFor { screen.isFinishing }
        assertTrue(Screen.toasted("取消成功"))
        assertEquals(5, order("3001").status)
    }

    @Test
    fun stateChangesOnlyFromTheRightState() {
        val screen = detail("3003", sn("3003")) as CoinOrderDetailActivity
        val model = screen.viewModel!!
        // Each refused call must raise its own toast; waitFor fails the test if that message never
        // appears.
        fun refused(message: String, call: () -> Unit) {
            call()
            AppHost.waitFor { Screen.toasted(message) }
        }
        refused("只有待付款的订单可以取消") { model.cancel(sn("3003"), "3003") }
        refused("只能删除已完成或已关闭的订单") { model.delete(sn("3003"), "3003") }
        refused("只有已发货的订单可以确认收货") { model.confirmOrder("3002") }
        refused("该订单不能申请退款") { model.refund(sn("3001"), "3001") }
        refused("订单不是待付款状态") { model.repayOrder(sn("3003"), "3003", "aliAppPayPlugin") }
        refused("订单不存在") { model.orderDetail(sn("3003"), "3002") }
        // This refund is allowed, which makes the identical call after it the duplicate case.
        model.refund(sn("3003"), "3003")
        refused("该商品已申请过退款") { model.refund(sn("3003"), "3003") }
        refused("未查到该物流单号的信息") { model.deliveryList("SF0000000000000") }
        // Of all these calls, only the one refund changed order 3003: its status is still 2 and
        // its refundStatus is 1.
        assertEquals(listOf(2, 1), listOf(order("3003").status, order("3003").refundStatus))
    }

    @Test
    fun unpaidOrderClosesAfterThirtyMinutes() {
        // The create time is moved back 31 minutes inside the MallData lock, past the thirty in
        // the test's name, so the order is closed when the list next loads.
        synchronized(MallData) { order("3001").createTime -= 31 * 60_000L }
        val closed = tab(0, sn("3001"))
        assertTrue(Screen.shows(closed, "已关闭"))
        assertEquals(2800, CoinEndpoints.points["1"])
        // The close gives the points back, for a balance of 2800, and adds the timeout entry at
        // the end of the ledger.
        assertEquals("订单超时关闭 积分退回", CoinEndpoints.ledger.last().remark)
    }
}
