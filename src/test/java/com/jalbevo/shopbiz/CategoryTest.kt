/*
 * Walks the category screens from the top-level tabs down to a goods list. openCategories waits
 * for the tab pager's adapter. shownPage lets pending work settle, takes the resumed SortFragment
 * as the page on screen and waits for its subcategory adapter. Each step then waits for the next
 * screen's adapter before reading the names it holds.
 */
package com.jalbevo.shopbiz

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.noneStarted
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.index.sort.SortListActivity
import com.jalbevo.shopbiz.sort.SortActivity
import com.jalbevo.shopbiz.sort.SortFragment
import com.jalbevo.shopbiz.sort.SortThirdActivity
import com.jalbevo.shopbiz.sort.adapter.ThirdSortAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 23-25: top categories as tabs, their subcategories, the third level, and its goods. */
class CategoryTest : AppTest() {

    private fun openCategories(): SortActivity {
        AppHost.signIn()
        val sort = AppHost.route("/shop/JinZhi/SortActivity") as SortActivity
        AppHost.waitFor { sort.findViewById<ViewPager>(R.id.vpContent).adapter != null }
        return sort
    }

    private fun shownPage(sort: SortActivity): SortFragment {
        AppHost.settle()
        // first throws if no SortFragment is resumed, failing the test at this point.
        val page = sort.supportFragmentManager.fragments.filterIsInstance<SortFragment>().first { it.isResumed }
        AppHost.waitFor { page.sortAdapter != null }
        return page
    }

    @Test
    fun categoriesLeadThroughTheThirdLevelToTheirGoods() {
        val sort = openCategories()
        val pages = sort.findViewById<ViewPager>(R.id.vpContent).adapter!!
        assertEquals(listOf("女装", "男装", "童装", "配饰"), (0 until pages.count).map { pages.getPageTitle(it) })
        val women = shownPage(sort)
        assertEquals(listOf("针织上衣", "外套"), women.sortAdapter!!.data.map { it.name })

        // Row 0 is the category's header picture.
        women.requireView().findViewById<RecyclerView>(R.id.rcyContent).row(1).performClick()
        val third = AppHost.nextActivity() as SortThirdActivity
        AppHost.waitFor { third.findViewById<RecyclerView>(R.id.rcyContent).adapter != null }
        val rows = third.findViewById<RecyclerView>(R.id.rcyContent)
        assertEquals(listOf("羊绒衫", "针织开衫", "羊毛衫"), (rows.adapter as ThirdSortAdapter).data.map { it.name })

        // Tapping 羊绒衫 opens a goods list holding the three products under it.
        rows.row(0).performClick()
        val goods = AppHost.nextActivity() as SortListActivity
        AppHost.waitFor { goods.rAdapter != null }
        assertEquals(listOf("女士圆领羊绒衫", "女士高领羊绒衫", "女士羊绒连帽衫"), goods.rAdapter!!.data.map { it.name })
    }

    @Test
    fun aSubcategoryWithoutChildrenOpensNothingAndAnUnknownParentIsRefused() {
        val sort = openCategories()
        // Page 3 is 配饰, whose subcategories both report no children.
        sort.findViewById<ViewPager>(R.id.vpContent).currentItem = 3
        val accessories = shownPage(sort)
        assertEquals(listOf(false, false), accessories.sortAdapter!!.data.map { it.childStatus })
        // Row 1 is its first subcategory, after the header picture, and with no children the tap
        // starts no screen.
        accessories.requireView().findViewById<RecyclerView>(R.id.rcyContent).row(1).performClick()
        assertTrue(noneStarted())

        // An id with no category behind it gets the 分类不存在 toast.
        AppHost.route("/shop/JinZhi/SortThirdActivity") { withString("id", "999").withString("name", "无") }
        assertEquals("分类不存在", toast())
    }
}
