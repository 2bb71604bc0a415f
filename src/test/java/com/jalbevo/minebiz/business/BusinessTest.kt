/*
 * Checks the business centre and the invitee list against the in-memory mall data. Assertions read
 * the screens through texts, which walks the view tree depth first and collects each TextView's
 * text in child order. nextScreen takes the latest started activity off the application's queue,
 * so each call reads the screen started by the click just before it. The invitee test adds users
 * to the shared MallData under its lock before signing in, so the first load already sees them.
 */
package com.jalbevo.minebiz.business

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen
import com.jalbevo.minebiz.mine.vip.OpenVipDetailActivity
import com.jalbevo.minebiz.setting.invite.BindInviterActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.MallData
import mallserver.User

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 90-91: the business centre and the list of invitees. */
class BusinessTest : AppTest() {

    /** Every text shown in the view tree, in order. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * nextStartedActivity removes the intent it returns. If the click started nothing it returns
     * null, and .component!! then fails.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun businessCentreShowsTeamCitiesAndSales() {
        // The tall-screen qualifier gives the RecyclerView room to create every section's rows;
        // rows that are never laid out would be missing from texts.
        AppHost.signIn("13900139000")
        val screen = AppHost.route("/mine/JinZhi/BusinessActivity")
        val list = screen.findViewById<RecyclerView>(R.id.rcyContent)
        // The city row appears only after the centre's data has loaded and been bound.
        AppHost.waitFor { texts(list).contains("我的城市·上海市") }
        assertEquals("1", screen.findViewById<TextView>(R.id.tvInviteNum).text.toString())
        assertEquals("2", screen.findViewById<TextView>(R.id.tvAssociationNum).text.toString())
        // Amounts show two decimals: 128 appears as 128.00, and the team total is 815.90 from the
        // cities plus 1404 from the shop orders, giving 2219.90.
        val shown = texts(list)
        // 北京市: 199 + 89.9 + 399, 上海市: 128; the team's sales: those four and the team's paid shop orders
        // (318 + 588 + 279 + 219)
        assertTrue(shown.containsAll(listOf("我的城市·北京市", "687.90", "128.00", "销售动态", "2219.90")))
        // For this account tvMineInvite starts the binding screen, while for the default account
        // below the same view opens a card.
        screen.findViewById<View>(R.id.tvMineInvite).performClick()
        assertEquals(BindInviterActivity::class.java.name, nextScreen())
        screen.findViewById<View>(R.id.tvInviteNum).performClick()
        // Clicking the invite count opens the invitee list.
        assertTrue(nextScreen().endsWith("InviteListActivity"))
    }

    @Test
    fun aBoundReferrerOpensTheirCard() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/BusinessActivity")
        AppHost.waitFor { screen.findViewById<View>(R.id.tvMineInvite) != null }
        screen.findViewById<View>(R.id.tvMineInvite).performClick()
        // The dialog's phone line carries a fixed label and spacing, so the whole string is
        // compared.
        assertEquals("电话：   13900139000", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPhone).text.toString())
    }

    @Test
    fun inviteListShowsInviteesOrLeadsToVip() {
        // Eleven earlier invitees besides 小李: two pages.
        synchronized(MallData) {
            // Each added user has its own id and phone, points at user "1" as referrer, and gets a
            // createTime one millisecond apart, so the list order is fixed.
            repeat(11) { MallData.users += User(userId = "${20 + it}", phone = "136001360${10 + it}", referrerId = "1", createTime = 1705000000000 + it) }
        }
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/InviteListActivity")
        val list = screen.findViewById<RecyclerView>(R.id.rcyContent)
        AppHost.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first row holds the existing invitee's phone and name. The filter keeps only those
        // two texts, so other labels in the row do not disturb the order check.
        assertEquals(listOf("13700137000", "小李"), texts(list.getChildAt(0)).filter { it == "13700137000" || it == "小李" })
        val srl = screen.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // autoLoadMore acts like a pull-up, and settle lets the page request finish. After it the
        // list holds all twelve invitees.
        srl.autoLoadMore()
        Screen.settle()
        assertEquals(12, list.adapter!!.itemCount)
        // After the second page a pull-up finds no more.
        srl.autoLoadMore()
        Screen.settle()
        // autoLoadMore returns false once the layout has been told there is no more data, which
        // the list signals after the second page.
        assertFalse(srl.autoLoadMore())

        // This account has no invitees, so the page offers tvBuy, which leads to the VIP screen.
        AppHost.signIn("13700137000")
        val empty = AppHost.route("/mine/JinZhi/InviteListActivity")
        AppHost.waitFor { empty.findViewById<View>(R.id.tvBuy) != null }
        empty.findViewById<View>(R.id.tvBuy).performClick()
        assertEquals(OpenVipDetailActivity::class.java.name, nextScreen())
    }
}
