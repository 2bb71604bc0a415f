/*
 * Checks the redemption checkout: its price preview, paying, picking an address, and refusals for
 * too few points or no stock. checkout() opens a good's page, waits for the title, runs
 * meanwhile() and taps the buy button, then returns the checkout screen that tap started. pay()
 * submits the order and picks a channel in the pay dialog. Results are read back from
 * CoinEndpoints and MallData, and the tests change MallData directly only inside its lock.
 */
package com.jalbevo.shopbiz.coin

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.address.AddressActivity
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.square.result.PayResultActivity

import mallserver.Address
import mallserver.CoinEndpoints
import mallserver.MallData
import mallserver.MallServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Checking out a redemption and paying for it (jobs 50, 51). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinSquareTest : AppTest() {

    /** Opens the good's page, taps 立即兑换 (after meanwhile()) and starts the checkout it asks for. */
    private fun checkout(id: String, meanwhile: () -> Unit = {}): Activity {
        AppHost.signIn()
        val detail = AppHost.route("/shop/JinZhi/CoinDetailActivity") { withString("id", id) }
        AppHost.waitFor { detail.findViewById<TextView>(R.id.tvShopTitle).text.isNotEmpty() }
        // meanwhile() runs after the page has loaded but before the tap, so the page never sees a
        // change made there and only the checkout meets it.
        meanwhile()
        detail.findViewById<Button>(R.id.btnAddCart).performClick()
        return AppHost.nextActivity()
    }

    /** Taps 提交订单, picks the pay channel in the dialog and confirms. */
    private fun pay(screen: Activity, channel: String) {
        screen.findViewById<Button>(R.id.btnOrder).performClick()
        // settle() lets the pay dialog appear before Screen.dialog() looks for it.
        AppHost.settle()
        Screen.tapRow(Screen.dialog(), channel)
        Screen.tap(Screen.dialog(), "确认支付")
    }

    @Test
    fun previewShowsPointsFreightCashAndAddress() {
        val screen = checkout("2008")
        val root = Screen.root(screen)
        Screen.waitText("张三") { root }
        listOf("1000积分 + ￥59.00", "数量:1", "-1000积分", "剩余积分：1000", "¥10.00", "[默认] 北京市市辖区东城区王府井大街1号")
            .forEach { assertTrue(it, Screen.shows(root, it)) }
        assertEquals("运费 ¥10.00", screen.findViewById<TextView>(R.id.tvTransFee).text.toString())
        // The total is cash plus freight, 59.00 + 10.00 = 69.00, with no points in it. Of the 2000
        // points held, 2000 - 1000 leaves the 1000 shown as remaining.
        assertEquals("¥69.00", screen.findViewById<TextView>(R.id.tvTotalMoney).text.toString())
    }

    @Test
    fun payingTakesThePointsAndLeavesTheOrderUnpaid() {
        val screen = checkout("2003")
        Screen.waitText("张三") { Screen.root(screen) }
        pay(screen, "支付宝支付")
        AppHost.waitFor { screen.isFinishing }
        assertTrue(Screen.toasted("支付失败"))
        val result = Screen.started()!!
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        assertFalse(result.getBooleanExtra("payState", true))
        val order = CoinEndpoints.orders.last()
        assertEquals(listOf("2003", 0, 800, "aliAppPayPlugin"), listOf(order.productId, order.status, order.useIntegral, order.payPlugin))
        // The 800 points are taken even though payment fails: 2000 - 800 = 1200, and the order
        // stays unpaid at status 0.
        assertEquals(1200, CoinEndpoints.points["1"])
        assertEquals(19, CoinEndpoints.goods.first { it.id == "2003" }.stock)
    }

    @Test
    fun addressPickedOnTheAddressScreenIsUsed() {
        // With no saved address, the preview shows the pick prompt and submitting is refused.
        synchronized(MallData) { MallData.addresses.clear() }
        val screen = checkout("2006")
        Screen.waitText("请选择收货地址") { Screen.root(screen) }
        screen.findViewById<Button>(R.id.btnOrder).performClick()
        assertTrue(Screen.toasted("请先选择地址"))
        Screen.tapRow(Screen.root(screen), "请选择收货地址")
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddressActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(1000, pick.requestCode)
        val address = Address(id = "502", userId = "1", receiverName = "李四", receiverPhone = "13600136000",
            receiverProvince = "上海市", receiverCity = "市辖区", receiverArea = "浦东新区", receiverAddress = "世纪大道100号",
            receiverDetail = "上海市市辖区浦东新区世纪大道100号")
        // The picked address is also added to the server's data under the same id 502 that the
        // result carries.
        synchronized(MallData) { MallData.addresses += address }
        // The address screen is not run; its result is fed back by hand as JSON in the AddressInfo
        // extra, after which 李四 must show.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("AddressInfo", MallServer.gson.toJson(address)))
        AppHost.settle()
        assertTrue(Screen.shows(Screen.root(screen), "李四"))
        pay(screen, "微信支付")
        AppHost.waitFor { screen.isFinishing }
        // A points-only good with free delivery has nothing left to pay: it is paid at once.
        val order = CoinEndpoints.orders.last()
        assertEquals(listOf("李四", "世纪大道100号", 1), listOf(order.receiverName, order.receiverDetailAddress, order.status))
    }

    @Test
    fun notEnoughPointsOrSoldOutEndsTheCheckout() {
        val screen = checkout("2012")
        AppHost.waitFor { screen.isFinishing }
        // Good 2012 needs 5000 points against the 2000 held, so the checkout closes itself and
        // names both amounts in its toast.
        assertTrue(Screen.toasted("积分不足，需要5000积分，当前2000积分"))
        // The last one went while the page was open: the server refuses it.
        val late = checkout("2006") { synchronized(MallData) { CoinEndpoints.goods.first { it.id == "2006" }.stock = 0 } }
        AppHost.waitFor { late.isFinishing }
        assertTrue(Screen.toasted("商品已售罄"))
    }
}
