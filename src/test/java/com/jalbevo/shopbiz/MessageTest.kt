/*
 * Exercises the message centre, the paged notice list and the notice detail. Each screen is
 * reached by an AppHost route or by clicking a row and taking AppHost.nextActivity. The centre
 * shows the latest notice of each kind, a row opens that kind's list, and a list row opens the
 * notice. The detail loads its HTML into a WebView and adds one to the notice's server-side click
 * count. A separate test takes the list offline through ShopUi.failing to check that failed pulls
 * end and do not skip a page.
 */
package com.jalbevo.shopbiz

import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.failing
import com.jalbevo.shopbiz.ShopUi.later
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.message.MessageCenterActivity
import com.jalbevo.shopbiz.message.MessageDetailActivity
import com.jalbevo.shopbiz.message.MessageListActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import mallserver.MallData
import mallserver.ShopEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 55-57: the message centre, the paged notices and one notice. */
class MessageTest : AppTest() {

    @Test
    fun theCentreLeadsToPagedNoticesAndANoticeReads() {
        AppHost.signIn()
        val centre = AppHost.route("/shop/JinZhi/MessageCenterActivity") as MessageCenterActivity
        // The centre's adapter is set only once its answer arrives, so the wait comes before any
        // read of its data.
        AppHost.waitFor { centre.rAdapter != null }
        // The latest notice of each kind: system, then promotions.
        assertEquals(listOf("羊绒衫洗护小贴士", "双十一预热 全场满减"), centre.rAdapter!!.data.map { it.name })

        // Row 1 is the promotions kind, since the centre lists the system notice first.
        centre.findViewById<RecyclerView>(R.id.rcyContent).row(1).performClick()
        val list = AppHost.nextActivity() as MessageListActivity
        AppHost.waitFor { list.rAdapter != null }
        assertEquals(10, list.rAdapter!!.data.size)
        assertEquals("双十一预热 全场满减", list.rAdapter!!.data[0].name)
        // later() lets the refresh layout finish before each pull, or the pull could be ignored
        // mid-animation. The first load-more adds 2 notices to make 12, and the next adds none.
        later()
        list.findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        AppHost.waitFor { list.rAdapter!!.data.size == 12 }
        later()
        list.findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        later()
        assertEquals(12, list.rAdapter!!.data.size)

        list.findViewById<RecyclerView>(R.id.rcyContent).row(0).performClick()
        val notice = AppHost.nextActivity() as MessageDetailActivity
        AppHost.waitFor { notice.findViewById<TextView>(R.id.tvTipTitle).text.isNotEmpty() }
        assertEquals("双十一预热 全场满减", notice.findViewById<TextView>(R.id.tvTipTitle).text.toString())
        // Reads the HTML that the detail last passed to loadDataWithBaseURL, through the
        // Robolectric WebView shadow.
        val html = shadowOf(notice.findViewById<WebView>(R.id.wbContent)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("满200减20"))
        // Opening the notice once raises its click count to 1. It is read under the MallData lock
        // because the server updates it.
        assertEquals(1, synchronized(MallData) { ShopEndpoints.notices.first { it.id == 12 }.clickCount })
    }

    @Test
    fun anUnknownNoticeIsRefused() {
        AppHost.signIn()
        // There is no notice with id 404, so the detail shows a toast with the server's message.
        AppHost.route("/shop/JinZhi/MessageDetailActivity") { withString("id", "404") }
        assertEquals("公告不存在", toast())
    }

    @Test
    fun theCentreShowsANoticesNoteUnderItsTitle() {
        AppHost.signIn()
        val centre = AppHost.route("/shop/JinZhi/MessageCenterActivity") as MessageCenterActivity
        AppHost.waitFor { centre.rAdapter != null }
        // Row 0 is the system notice, and its note text is shown under the title.
        val row = centre.findViewById<RecyclerView>(R.id.rcyContent).row(0)
        assertTrue(row.findViewById<TextView>(R.id.tvMessageInfo).text.contains("羊绒衫建议冷水手洗"))
    }

    @Test
    fun aFailedRefreshOrLoadMoreStopsAndTheSamePageLoadsNext() {
        AppHost.signIn()
        val list = AppHost.route("/shop/JinZhi/MessageListActivity") as MessageListActivity
        AppHost.waitFor { list.rAdapter != null }
        val srl = list.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        later()
        // After each failed pull the layout must go back to None, not hang in a refreshing or
        // loading state. The successful load-more that follows must still bring the list to 12, so
        // the failed attempt did not advance the page number.
        failing { srl.autoRefresh() }
        assertEquals(RefreshState.None, srl.state)
        failing { srl.autoLoadMore() }
        assertEquals(RefreshState.None, srl.state)
        srl.autoLoadMore()
        AppHost.waitFor { list.rAdapter!!.data.size == 12 }
    }
}
