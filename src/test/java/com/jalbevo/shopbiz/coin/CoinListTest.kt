/*
 * Checks the paged goods list and the points ledger. Both are opened with firstPage(), which
 * returns only once the adapter holds exactly the first 10 rows. Paging is driven by
 * SmartRefreshLayout.autoLoadMore() and checked by the item count: 12 goods, or 16 ledger rows,
 * after one more page. The failure test loads a page offline, then asks again online.
 */
package com.jalbevo.shopbiz.coin

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.detail.CoinDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The points goods list and the points ledger (jobs 46, 47). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinListTest : AppTest() {

    /** Opens a paged list signed in, once its first page of 10 shows. */
    private fun firstPage(path: String): Activity {
        AppHost.signIn()
        val screen = AppHost.route(path)
        AppHost.waitFor { screen.findViewById<RecyclerView>(R.id.rcyContent).adapter?.itemCount == 10 }
        return screen
    }

    @Test
    fun goodsListPagesAndOpensAGood() {
        val screen = firstPage("/shop/JinZhi/CoinListActivity")
        val list = screen.findViewById<RecyclerView>(R.id.rcyContent)
        val root = Screen.root(screen)
        // shows() matches by contains, so this holds whether the card prints 39.9 or 39.90.
        assertTrue(Screen.shows(root, "800积分 + ￥39.9"))
        // 东北有机大米 is sold out: its card shows the sold-out cover.
        assertEquals(View.VISIBLE, Screen.row(root, "东北有机大米").findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(View.GONE, Screen.row(root, "无线蓝牙耳机").findViewById<View>(R.id.llEmpty).visibility)
        screen.findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        AppHost.waitFor { list.adapter?.itemCount == 12 }
        Screen.tapRow(root, "无线蓝牙耳机")
        val detail = Screen.started()!!
        assertEquals(CoinDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2003", detail.getStringExtra("id"))
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        val screen = firstPage("/shop/JinZhi/CoinListActivity")
        val list = screen.findViewById<RecyclerView>(R.id.rcyContent)
        val srl = screen.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        AppHost.offline {
            srl.autoLoadMore()
            // Screen.later() advances the main looper clock on each poll. That lets the failed
            // load finish and the layout go back to RefreshState.None while still offline.
            AppHost.waitFor { Screen.later(); srl.state == RefreshState.None }
        }
        srl.autoLoadMore()
        // Reaching 12 after the retry means the page that failed was asked for again and its two
        // goods arrived.
        AppHost.waitFor { list.adapter?.itemCount == 12 }
    }

    @Test
    fun ledgerShowsChangesNewestFirstAndPages() {
        val screen = firstPage("/shop/JinZhi/CoinFeeListActivity")
        val list = screen.findViewById<RecyclerView>(R.id.rcyContent)
        val root = Screen.root(screen)
        // Only the texts naming an exchange or 800 are kept, so the newest row must be the 无线蓝牙耳机
        // exchange at -800.
        assertEquals(listOf("兑换商品 无线蓝牙耳机", "-800"), Screen.texts(list.getChildAt(0)).filter { "兑换" in it || "800" in it })
        assertTrue(Screen.shows(root, "+10"))
        Screen.later()
        screen.findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        AppHost.waitFor { list.adapter?.itemCount == 16 }
    }
}
