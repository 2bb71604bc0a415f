/*
 * Exercises the goods list screen and the ifor tabs on the home page that share its list rules.
 * openList routes to SortListActivity with the given extras and waits for either the list or a
 * toast, because a refused query shows only a toast. pick opens one of the sort bar's menus,
 * clicks a row in the popup and lets the new list load. openTab moves the home pager to its second
 * page and takes the resumed list fragment. Each pull or sort change is preceded by later(), so
 * the refresh layout is idle when it starts.
 */
package com.jalbevo.shopbiz

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.Postcard
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.failing
import com.jalbevo.shopbiz.ShopUi.later
import com.jalbevo.shopbiz.ShopUi.popup
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.started
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.index.sort.SortListActivity
import com.jalbevo.shopbiz.index.sort.SortShopListFragment
import com.jalbevo.shopbiz.index.sort.adapter.ShopAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 22, 26 and 27: goods lists with their sort bar, and the list rules of shop/list. */
class SortListTest : AppTest() {

    private fun openList(extras: Postcard.() -> Unit): SortListActivity {
        AppHost.signIn()
        val list = AppHost.route("/shop/JinZhi/SortListActivity", extras) as SortListActivity
        // A refused query leaves rAdapter null, so the toast is the other way out of the wait.
        AppHost.waitFor { list.rAdapter != null || toast() != null }
        return list
    }

    private fun names(adapter: ShopAdapter?) = adapter!!.data.map { it.name }

    /** Opens one of the sort bar's four menus and picks a row. */
    private fun pick(root: View, bar: Int, row: Int) {
        root.findViewById<View>(bar).performClick()
        // The menu opens as a popup, and popup() reads the latest dialog's window.
        popup().findViewById<RecyclerView>(R.id.rcyContent).row(row).performClick()
        AppHost.settle()
    }

    @Test
    fun aListPagesThroughItsGoodsAndOpensOne() {
        // The mt "1" list has 13 goods: 10 on the first page, 3 from the first load-more, and
        // nothing more after that.
        val list = openList { withString("mt", "1").withString("title", "羊绒") }
        assertEquals(10, list.rAdapter!!.data.size)
        assertEquals("女士圆领羊绒衫", list.rAdapter!!.data[0].name)
        val srl = list.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        later()
        srl.autoLoadMore()
        AppHost.waitFor { list.rAdapter!!.data.size == 13 }
        later()
        srl.autoLoadMore()
        later()
        assertEquals(13, list.rAdapter!!.data.size)

        list.findViewById<RecyclerView>(R.id.rcyContent).row(0).performClick()
        // Row 0 opens the first goods item, id "101".
        assertEquals("101", started().getStringExtra("id"))
    }

    @Test
    fun theSortBarRefreshesTheListWithTheChosenOption() {
        val list = openList { withString("mt", "1") }
        later()
        // Each option replaces the other filters (the material here) with its own.
        pick(list.window.decorView, R.id.rlListState, 0)
        AppHost.waitFor { names(list.rAdapter)[0] == "羊毛针织帽" }
        assertEquals(10, list.rAdapter!!.data.size)
        later()
        pick(list.window.decorView, R.id.rlBrand, 1)
        AppHost.waitFor { list.rAdapter!!.data.size == 5 }
        assertEquals(listOf("女士V领羊毛衫", "女士针织开衫", "女士羊毛呢大衣", "男士圆领羊毛衫", "男士羊毛西装外套"), names(list.rAdapter))
    }

    /** Opens the home tab's second ifor page and waits for its first goods. */
    private fun openTab(): SortShopListFragment {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") as FragmentActivity
        val main = home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val pager = main.requireView().findViewById<ViewPager>(R.id.vpContent)
        AppHost.waitFor { pager.adapter != null }
        // Moving to page 1 and settling resumes that page's fragment.
        pager.currentItem = 1
        AppHost.settle()
        // The pager also keeps fragments for pages next to the shown one, so only the resumed one
        // is the visible tab.
        val tab = main.childFragmentManager.fragments.filterIsInstance<SortShopListFragment>().first { it.isResumed }
        AppHost.waitFor { tab.rAdapter != null }
        return tab
    }

    @Test
    fun anIforTabListsItsGoodsAndSortsThem() {
        val tab = openTab()
        assertEquals(10, tab.rAdapter!!.data.size)
        assertEquals("女士圆领羊绒衫", tab.rAdapter!!.data[0].name)
        later()
        // Row 1 of the comprehensive menu reorders the tab's goods. The load-more that follows
        // adds one item to make 11.
        pick(tab.requireView(), R.id.rlComprehensive, 1)
        AppHost.waitFor { names(tab.rAdapter)[0] == "纯色羊绒围巾" }
        later()
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoLoadMore()
        AppHost.waitFor { tab.rAdapter!!.data.size == 11 }
    }

    @Test
    fun listFiltersByKeywordCategoryAndStatusAndRefusesAnUnknownOrder() {
        // A keyword made of two words matches three goods here, in this order.
        assertEquals(listOf("女士圆领羊绒衫", "女士高领羊绒衫", "女士羊绒连帽衫"),
            names(openList { withString("kw", "羊绒衫 女装").withString("title", "羊绒衫 女装") }.rAdapter))
        // Category "1" has 8 goods.
        assertEquals(8, openList { withString("cid", "1") }.rAdapter!!.data.size)
        assertEquals("亲子羊毛套装", names(openList { withString("composite", "2").withString("newStatus", "1") }.rAdapter)[0])
        // A keyword with no match still sets the adapter, just with no rows.
        assertEquals(0, openList { withString("kw", "皮鞋") }.rAdapter!!.data.size)
        // Composite "9" is not a known order, so the server refuses it and the screen shows a
        // toast.
        openList { withString("composite", "9") }
        assertEquals("排序方式不正确", toast())
    }

    @Test
    fun aFailedRefreshOrLoadMoreStopsAndTheSamePageLoadsNext() {
        val list = openList { withString("mt", "1") }
        val srl = list.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        later()
        // After each failed pull the layout must end in None, and the next load-more must still
        // bring page 2, making 13. The same check is then done on the home tab's list.
        failing { srl.autoRefresh() }
        assertEquals(RefreshState.None, srl.state)
        failing { srl.autoLoadMore() }
        assertEquals(RefreshState.None, srl.state)
        srl.autoLoadMore()
        AppHost.waitFor { list.rAdapter!!.data.size == 13 }

        val tab = openTab()
        val tabSrl = tab.requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
        later()
        failing { tabSrl.autoLoadMore() }
        assertEquals(RefreshState.None, tabSrl.state)
        tabSrl.autoLoadMore()
        AppHost.waitFor { tab.rAdapter!!.data.size > 10 }
    }
}
