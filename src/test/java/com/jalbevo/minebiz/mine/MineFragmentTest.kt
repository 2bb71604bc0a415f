/*
 * Tests the 我的 tab as it appears inside HomeActivity opened on tab 3, reading every text in the
 * window. mineTab signs in before routing, so each check sees that account's data, and settles so
 * the tab's loads have finished. badge finds a tool by its label and reads the tvSpanCount view
 * under the same parent. The first test adds an order to MallData before opening the tab, so its
 * counts include that order.
 */
package com.jalbevo.minebiz.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen

import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The 我的 tab (jobs 58, 59), hosted as the app hosts it: HomeActivity opened on tab 3. */
@Config(qualifiers = "w411dp-h1600dp")
class MineFragmentTest : AppTest() {

    /**
     * The position extra 3 selects the tab, and the decor view is returned so lookups cover the
     * whole window, including the tab's fragment.
     */
    private fun mineTab(phone: String = "13800138000"): View {
        AppHost.signIn(phone)
        val home = AppHost.route("/home/JinZhi/HomeActivity") { withInt("position", 3) }
        Screen.settle()
        return home.window.decorView
    }

    /**
     * The badge is found through the label's parent, so the label and its count must share a
     * parent view.
     */
    private fun badge(root: View, tool: String): TextView =
        (Screen.find(root, tool).parent as View).findViewById(R.id.tvSpanCount)

    @Test
    fun showsProfileBalancesVipSavingsAndOrderBadges() {
        // A second paid order: each badge has its own count.
        synchronized(MallData) {
            // The copy of the existing paid order gets a new id and number. The 待发货 badge
            // therefore counts 2, while the other badges stay at 1.
            MallData.orders += MallData.orders.first { it.orderSn == "202405182031" }.copy(id = "1100", orderSn = "202405190001")
        }
        val root = mineTab()
        val shown = Screen.shown(root)
        // The expected coupon count uses the same filter as the screen (user "1", status 1), so it
        // follows whatever coupons are seeded.
        val coupons = synchronized(MallData) { MallData.coupons.count { it.userId == "1" && it.status == 1 } }
        for (text in listOf("金小致", "邀请码：JZ0001", "1280.50", "300.00", "${coupons}张", "已为你省钱 340.00元")) {
            assertTrue("$text in $shown", text in shown)
        }
        // Each section once: the tab is rebuilt, not added to.
        assertEquals(1, shown.count { it == "金小致" })
        assertEquals("1", badge(root, "待付款").text)
        assertEquals("2", badge(root, "待发货").text)
        assertEquals("1", badge(root, "已发货").text)
        // isShown checks that the badge is really visible. 评价 has no count, so its badge is
        // expected to be hidden.
        assertTrue(badge(root, "已发货").isShown)
        assertFalse(badge(root, "评价").isShown)
        // Copy the invite code.
        Screen.tap(root, "复制")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // The copy button must put the invite code on the system clipboard as well as show the
        // toast.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("JZ0001", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun entriesOpenTheirScreens() {
        // Each click is followed by its Screen.opened check, so every check consumes the intent of
        // the click just before it.
        val root = mineTab()
        Screen.click(root.findViewById(R.id.ivSetting)); Screen.opened("SettingActivity")
        Screen.click(root.findViewById(R.id.ivMessage)); Screen.opened("MessageCenterActivity")
        Screen.click(root.findViewById(R.id.ivSign)); Screen.opened("AddressActivity")
        Screen.click(root.findViewById(R.id.ivHead)); Screen.opened("SettingActivity")
        Screen.tap(root, "余额（元）"); Screen.opened("MineBalanceActivity")
        Screen.tap(root, "优惠券"); Screen.opened("CouponActivity")
        // Without the extra paid order from the first test, the savings label reads 280.00, which
        // is 60 less than there.
        Screen.tap(root, "已为你省钱 280.00元"); Screen.opened("OpenVipDetailActivity")
        // 我的订单 opens OrderActivity at position 0. The four status tools below open it at positions
        // 1 to 4 in their listed order.
        Screen.tap(root, "我的订单"); assertEquals(0, Screen.opened("OrderActivity").getIntExtra("position", 0))
        listOf("待付款", "待发货", "已发货", "评价").forEachIndexed { i, tool ->
            Screen.tap(root, tool)
            assertEquals(i + 1, Screen.opened("OrderActivity").getIntExtra("position", 0))
        }
        for (service in listOf("退货/售后", "在线客服")) {
            Screen.tap(root, service)
            // Both service entries open the title-less web screen, with a showUrl on the same chat
            // service host.
            assertTrue(Screen.opened("CommonWebNoTitleActivity").getStringExtra("showUrl")!!.contains("53kf.com"))
        }
        Screen.tap(root, "商务中心"); Screen.opened("BusinessActivity")
        Screen.tap(root, "邀请好友"); Screen.opened("WeChatInviteActivity")
        Screen.tap(root, "申请代理商"); Screen.opened("GoldVipStateActivity")
    }

    @Test
    fun plainMemberSeesTheOfferAndNoSavings() {
        // User 3 is a plain member and sees the membership offer. The savings label, the agent
        // application entry and the activation code entry are all absent.
        val root = mineTab("13700137000")
        val shown = Screen.shown(root)
        assertTrue("开通会员 即刻尊享全场商品9折" in shown && "立即开通" in shown)
        assertFalse(shown.any { it.startsWith("已为你省钱") || it == "申请代理商" || it == "我的激活码" })
    }
}
