/*
 * Walks the after-sale screens by route and by visible text, with a tall screen qualifier so the
 * forms are laid out in full. open routes to a screen and settles it, assertShown checks texts
 * among those visible, and pick opens a reason row's dialog, taps an entry if one is given and
 * confirms with 确定.
 */
package com.jalbevo.minebiz.back

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The after-sale screens (jobs 64-70): prototypes that call no server, as their code sets them out. */
@Config(qualifiers = "w411dp-h1600dp")
class AfterSaleTest : AppTest() {

    private fun open(name: String): View {
        val activity: Activity = AppHost.route("/mine/JinZhi/$name")
        Screen.settle()
        return activity.window.decorView
    }

    private fun assertShown(root: View, vararg texts: String) {
        val shown = Screen.shown(root)
        // The message lists every visible text, so a failure shows what was on screen.
        texts.forEach { assertTrue("$it in $shown", it in shown) }
    }

    /** Opens the reason row's dialog, picks an entry (or keeps the preselected one) and confirms. */
    private fun pick(root: View, row: String, entry: String?) {
        Screen.tap(root, row)
        // With null the dialog's current choice is kept and only 确定 is tapped.
        entry?.let { Screen.tap(Screen.dialog(), it) }
        Screen.tap(Screen.dialog(), "确定")
    }

    @Test
    fun afterSaleListOpensTheDetail() {
        val root = open("AfterSaleActivity")
        // The list has three entries without any request to the server.
        assertEquals(3, root.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount)
        Screen.tap(root, "查看详情")
        val detail = AppHost.nextActivity().window.decorView
        Screen.settle()
        assertShown(detail, "退款总金额", "¥ 182.00", "退回银行卡", "换货信息", "退款原因：七天无理由退货",
            "申请件数：1", "退款编号：323982374927834")
    }

    @Test
    fun serviceTypeLeadsToTheThreeForms() {
        val root = open("BackTypeServiceActivity")
        assertShown(root, "选择服务类型", "没有收到货，或与商家协商同意不用退货只退款")
        // Each tap must start its form; opened pops that start, so the next check sees only its
        // own.
        Screen.tap(root, "我要退款(无需退货)"); Screen.opened("BackRefundActivity")
        Screen.tap(root, "我要退货退款"); Screen.opened("BackSalesReturnActivity")
        Screen.tap(root, "我要换货"); Screen.opened("BackReplaceActivity")
    }

    @Test
    fun refundFormPicksGoodsStateAndReason() {
        val root = open("BackRefundActivity")
        assertShown(root, "¥7,242.00", "上传凭证")
        pick(root, "货物状态", "已收到货")
        // The reason list comes with 快递无跟踪记录 chosen.
        pick(root, "退款原因", null)
        assertShown(root, "已收到货", "快递无跟踪记录")
    }

    @Test
    fun returnAndExchangeFormsPickAReasonAndStaticPagesOpen() {
        for (form in listOf("BackSalesReturnActivity", "BackReplaceActivity")) {
            val root = open(form)
            // Both forms use the same reason list, so the same entry is picked and checked in
            // each.
            pick(root, "退款原因", "卖家发错货")
            assertShown(root, "卖家发错货", "¥7,242.00", "上传凭证")
        }
        assertTrue(open("ApplyAddressActivity").isShown)
        // BackServiceDetailActivity is built directly rather than by route, with no intent extras.
        val detail = Robolectric.buildActivity(BackServiceDetailActivity::class.java).setup().get()
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount)
    }
}
