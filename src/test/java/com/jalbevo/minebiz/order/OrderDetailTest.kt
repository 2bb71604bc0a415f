/*
 * Checks the order detail screen for orders in each status and the logistics trace screen. detail
 * signs in the default user, routes with both the orderSn and id extras, and settles before
 * returning. order re-reads MallData under its lock, so assertions see the stored state after each
 * action. Each action goes through a confirm dialog or a toast and finishes the activity on
 * success.
 */
package com.jalbevo.minebiz.order

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen

import mallserver.MallData
import mallserver.Order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** 订单详情 (job 62) and 物流信息 (job 63). */
@Config(qualifiers = "w411dp-h1600dp")
class OrderDetailTest : AppTest() {

    /**
     * Both extras are needed: the tests pass the number together with the matching id.
     */
    private fun detail(orderSn: String, id: String): Activity {
        AppHost.signIn()
        val activity = AppHost.route("/mine/JinZhi/OrderDetailActivity") { withString("orderSn", orderSn).withString("id", id) }
        Screen.settle()
        return activity
    }

    /**
     * first throws if no order has that number, which also fails the test.
     */
    private fun order(orderSn: String): Order = synchronized(MallData) { MallData.orders.first { it.orderSn == orderSn } }

    @Test
    fun shippedOrderShowsItsDetailAndIsReceived() {
        // For the shipped order the detail shows the latest trace line, the address, items,
        // amounts and payment number, and offers 查看物流 and 确认收货 but neither pay nor delete.
        val activity = detail("202405101425", "1003")
        val root = activity.window.decorView
        val shown = Screen.shown(root)
        for (text in listOf("待收货", "请耐心等待", "【北京市】快件已到达 北京顺义集散中心，准备发往 北京东城王府井营业点",
                "2024-05-12 08:15:00", "张三  13800138000", "北京市 市辖区 东城区 王府井大街1号", "  真丝印花丝巾", "专享商品",
                "纯色羊绒围巾", "￥698.0", "￥0", "￥0.0", "￥588.0", "202405101425", "支付宝交易号：",
                "2024051022001400001425", "查看物流", "确认收货")) {
            assertTrue("$text in $shown", text in shown)
        }
        assertFalse("去付款" in shown || "删除订单" in shown)
        // The logistics row opens the trace.
        Screen.tap(root, "【北京市】快件已到达 北京顺义集散中心，准备发往 北京东城王府井营业点")
        // Tapping the trace line opens TransListActivity with the order's delivery number.
        assertEquals("SF1400012345678", Screen.opened("TransListActivity").getStringExtra("deliverySn"))
        Screen.click(activity.findViewById(R.id.tvSure))
        Screen.tap(Screen.dialog(), "确定")
        assertTrue(activity.isFinishing)
        // After confirming receipt the stored status is 3, and the detail closes.
        assertEquals(3, order("202405101425").status)
    }

    @Test
    fun unpaidOrderCountsDownAndIsCancelledOrPaid() {
        val activity = detail("202405200001", "1001")
        val shown = Screen.shown(activity.window.decorView)
        // The remaining time is worked out from the clock, so either minute count is accepted in
        // case a minute rolls over between seeding and display.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("23小时(49|50)分后自动关闭")) })
        Screen.click(activity.findViewById(R.id.btnPay))
        // 确认支付 in the pay dialog starts payment with the preselected method.
        Screen.tap(Screen.dialog(), "确认支付")
        // WeChat (the default choice) answers unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(Screen.opened("PayResultActivity").getBooleanExtra("payState", true))
        Screen.click(activity.findViewById(R.id.btnCancel))
        Screen.tap(Screen.dialog(), "确定")
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Cancelling through the dialog leaves status 5, with a toast, and closes the screen.
        assertEquals(5, order("202405200001").status)
    }

    @Test
    fun itemOfAPaidOrderIsRefundedOnce() {
        // The paid order is waiting for shipment, so each item offers 申请退款.
        val activity = detail("202405182031", "1002")
        assertTrue("请耐心等待商家发货" in Screen.shown(activity.window.decorView))
        Screen.tap(activity.window.decorView, "申请退款")
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // The refund marks the first item's refundStatus as 1. Reopening the detail then shows 退款中
        // and no refund button, so an item can be refunded only once.
        assertEquals(1, order("202405182031").orderItemVOS[0].refundStatus)
        val again = Screen.shown(detail("202405182031", "1002").window.decorView)
        assertTrue("退款中" in again)
        assertFalse("申请退款" in again)
    }

    @Test
    fun closedOrderIsDeleted() {
        // The closed order shows 您未支付 and offers 删除订单, which sets the stored deleted flag.
        val activity = detail("202405162148", "1006")
        assertTrue("您未支付" in Screen.shown(activity.window.decorView))
        Screen.tap(activity.window.decorView, "删除订单")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(order("202405162148").deleted)
    }

    @Test
    fun traceListsTheScansNewestFirst() {
        AppHost.signIn()
        // The trace screen takes the carrier name and delivery number as extras and looks up the
        // scans for that number.
        val activity = AppHost.route("/mine/JinZhi/TransListActivity") {
            withString("deliveryCompany", "中通快递").withString("deliverySn", "ZT75312345678901")
        }
        Screen.settle()
        val shown = Screen.shown(activity.window.decorView)
        assertTrue("中通快递" in shown && "物流单号：ZT75312345678901" in shown)
        val list = activity.findViewById<RecyclerView>(R.id.rcyContent)
        // The number has four scans, and the first row is the newest, coloured #D63C32 to set it
        // apart.
        assertEquals(4, list.adapter!!.itemCount)
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tvName)
        assertEquals("【北京市】快件已签收，签收人：本人，感谢使用中通快递", first.text)
        assertEquals(Color.parseColor("#D63C32"), first.currentTextColor)
        assertTrue("2024-04-23 10:20:00" in shown)
    }

    @Test
    fun unknownDeliveryNumberIsRefused() {
        AppHost.signIn()
        // A number with no scans shows a toast instead of a list.
        AppHost.route("/mine/JinZhi/TransListActivity") { withString("deliveryCompany", "顺丰速运").withString("deliverySn", "SF0000") }
        Screen.settle()
        assertEquals("没有找到该物流单号", ShadowToast.getTextOfLatestToast())
    }
}
