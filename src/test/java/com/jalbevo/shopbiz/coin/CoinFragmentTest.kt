/*
 * Checks the 会员 tab of the home screen: the points header, the task rows, the paged goods, daily
 * sign-in and the links out of the tab. coinTab() routes to the home screen at position 1, keeps
 * the one CoinFragment in the fragment field and waits for a first-page good. Tests that use
 * fragment.viewModel must therefore call it first. What the screen changed on the server is read
 * back from CoinEndpoints.
 */
package com.jalbevo.shopbiz.coin

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.coin.CoinFeeListActivity
import com.jalbevo.shopbiz.coin.detail.CoinDetailActivity
import com.jalbevo.shopbiz.coin.list.CoinListActivity
import com.jalbevo.shopbiz.coin.order.CoinOrderActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.CoinEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The 会员 tab of the home screen (jobs 43-45). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinFragmentTest : AppTest() {
    private lateinit var fragment: CoinFragment

    /** Signs in, opens the home screen on the 会员 tab and waits for the first goods. */
    private fun coinTab(): View {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") { withInt("position", 1) } as FragmentActivity
        // single() fails unless exactly one CoinFragment is attached to the home screen.
        fragment = home.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single()
        Screen.waitText("便携充电宝") { fragment.requireView() }
        return fragment.requireView()
    }

    private fun scrollToEnd(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.rcyContent)
        // Scrolling to the last adapter position makes the RecyclerView bind the final rows, so
        // their texts count as shown; settle() lets the layout run.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.settle()
    }

    @Test
    fun showsPointsHeaderTasksAndPagedGoods() {
        val tab = coinTab()
        listOf("金小致", "邀请码：JZ0001", "今日未签到", "2000", "积分+10", "积分+500", "积分+1/1元", "1200积分")
            .forEach { assertTrue(it, Screen.shows(tab, it)) }
        // The first page holds 10 of the 12 goods; pulling up brings the last two.
        scrollToEnd(tab)
        assertTrue(Screen.shows(tab, "声波电动牙刷"))
        assertTrue(!Screen.shows(tab, "武夷岩茶礼盒"))
        tab.findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        // Each poll scrolls again, because the goods loaded by autoLoadMore are appended below the
        // old end.
        Screen.waitText("武夷岩茶礼盒") { scrollToEnd(tab); tab }
    }

    @Test
    fun signsInOnceADay() {
        val tab = coinTab()
        Screen.tap(tab, "今日未签到")
        Screen.waitText("今日已签到") { tab }
        // The header showed 2000 and the sign-in task adds 10, so one sign-in gives 2000 + 10 =
        // 2010.
        assertEquals(2010, CoinEndpoints.points["1"])
        assertTrue(Screen.shows(tab, "2010"))
        assertEquals("每日签到", CoinEndpoints.ledger.maxByOrNull { it.createTime }!!.remark)
        // Tapped again (the 签到 task) the screen knows it is done; the server refuses a second one too.
        Screen.tapRow(tab, "积分+10")
        assertTrue(Screen.toasted("您已签到"))
        // Calling sign() on the view model skips the screen's own already-done check. The refusal
        // toast and the unchanged 2010 therefore come from the server side.
        fragment.viewModel!!.sign()
        AppHost.waitFor { Screen.toasted("今日已签到，明天再来吧") }
        assertEquals(2010, CoinEndpoints.points["1"])
    }

    @Test
    fun linksToRecordsLedgerListAndGoods() {
        val tab = coinTab()
        Screen.tap(tab, "兑换记录")
        // started() takes the next recorded intent off the queue, so each assert reads the intent
        // of the tap just before it.
        assertEquals(CoinOrderActivity::class.java.name, Screen.started()!!.component!!.className)
        Screen.tap(tab, "积分明细")
        assertEquals(CoinFeeListActivity::class.java.name, Screen.started()!!.component!!.className)
        Screen.tapRow(tab, "积分兑好礼")
        assertEquals(CoinListActivity::class.java.name, Screen.started()!!.component!!.className)
        Screen.tapRow(tab, "无线蓝牙耳机")
        val detail = Screen.started()!!
        assertEquals(CoinDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2003", detail.getStringExtra("id"))
    }
}
