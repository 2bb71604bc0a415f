/*
 * Runs the VIP purchase as a plain member and then opens the benefits page as a member. The
 * payment answers unpaid, so the purchase test expects a failure toast and PayResultActivity with
 * payState false. It also expects one VIP order for user 3 in AccountEndpoints with status 0,
 * while user 3 stays at level 1.
 */
package com.jalbevo.minebiz.mine.vip

import android.view.View

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R

import mallserver.AccountEndpoints
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 83-84: buying VIP (the billing stand-in answers unpaid) and the benefits page. */
class VipTest : AppTest() {

    @Test
    fun buyingVipOrdersItAndShowsTheUnpaidResult() {
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/mine/JinZhi/OpenVipDetailActivity")
        // btnBuy is visible for user 3, who is not yet a member.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnBuy).visibility)
        screen.findViewById<View>(R.id.btnBuy).performClick()
        // btnOrder in the latest dialog places the order and starts the payment.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOrder).performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "支付失败" }
        val result = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(result.component!!.className.endsWith("PayResultActivity"))
        // The default of true means only an explicit false extra passes.
        assertFalse(result.getBooleanExtra("payState", true))
        val order = AccountEndpoints.vipOrders["3"]!!.single()
        // The single order carries the WeChat payment plugin, which the purchase uses when no
        // other method is chosen.
        assertEquals("weixinAppPayPlugin", order.payment)
        assertEquals(0, order.status)
        assertEquals(1, MallData.user("3")!!.level)
    }

    @Test
    fun aVipSeesNoBuyButtonAndReadsTheBenefits() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/OpenVipDetailActivity")
        // For a member the buy button is set to GONE once the screen's data has loaded.
        AppHost.waitFor { screen.findViewById<View>(R.id.btnBuy).visibility == View.GONE }
        screen.findViewById<View>(R.id.tvVipDetail).performClick()
        val benefits = AppHost.nextActivity()
        assertTrue(benefits is VipInfoDetailActivity)
        // On the benefits page, btnBuy only finishes that page.
        benefits.findViewById<View>(R.id.btnBuy).performClick()
        assertTrue(benefits.isFinishing)
    }
}
