/*
 * Exercises the search screen: searching by typed keyword, by hot term and from a history row,
 * with the history kept in a Room database. Before each test the history is emptied on a worker
 * thread, because the database outlives a test. openSearch signs in, routes to the screen and
 * waits for the history adapter. type sets the text and fires the keyboard's search action, and
 * each search must start the goods list with the keyword and then show up in the history.
 */
package com.jalbevo.shopbiz

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.noneStarted
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.started
import com.jalbevo.shopbiz.db.SquidwardDateBase
import com.jalbevo.shopbiz.index.sort.SortListActivity
import com.jalbevo.shopbiz.search.SearchListActivity
import com.jalbevo.shopbiz.search.adapter.HotAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Jobs 28-29: search by keyword or hot term, and the search history kept in Room. */
class SearchTest : AppTest() {

    @Before
    fun noHistory() {
        // The database outlives a test; Room refuses the main thread.
        val dao = SquidwardDateBase.getInstance(RuntimeEnvironment.getApplication()).historyDao()
        // join() makes the delete finish before the test starts reading history.
        Thread { dao.deleteAllHistory() }.apply { start(); join() }
    }

    private fun openSearch(): SearchListActivity {
        AppHost.signIn()
        val search = AppHost.route("/shop/JinZhi/SearchListActivity") as SearchListActivity
        AppHost.waitFor { search.flowAdapter != null }
        return search
    }

    /**
     * Gives the history contents in adapter order, with the oldest search first as these tests see
     * it.
     */
    private fun history(search: SearchListActivity) = search.flowAdapter!!.data.map { it.content }

    private fun type(search: SearchListActivity, text: String) {
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        search.findViewById<EditText>(R.id.etSearch).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    @Test
    fun aKeywordOrHotTermOpensItsGoodsAndIsKeptInHistory() {
        val search = openSearch()
        val hot = search.findViewById<RecyclerView>(R.id.rcHot)
        // Six hot terms come back.
        assertEquals(6, (hot.adapter as HotAdapter).data.size)

        type(search, "羊绒衫")
        // A typed keyword opens the goods list with the keyword as both its kw and its title.
        val list = started()
        assertEquals(SortListActivity::class.java.name, list.component!!.className)
        assertEquals("羊绒衫", list.getStringExtra("kw"))
        assertEquals("羊绒衫", list.getStringExtra("title"))
        // The history is written in the background, so the test waits for it rather than asserting
        // at once.
        AppHost.waitFor { history(search) == listOf("羊绒衫") }

        // Hot row 4 searches its own term and is appended after the first search.
        hot.row(4).performClick()
        assertEquals("羊毛衫", started().getStringExtra("kw"))
        AppHost.waitFor { history(search) == listOf("羊绒衫", "羊毛衫") }

        search.findViewById<RecyclerView>(R.id.rcyHistory).row(1).performClick()
        assertEquals("羊毛衫", started().getStringExtra("kw"))

        // The history is still there when the screen opens again.
        val again = openSearch()
        // Only the first two entries are compared, because the history row that was tapped also
        // ran a search.
        AppHost.waitFor { history(again).take(2) == listOf("羊绒衫", "羊毛衫") }
    }

    @Test
    fun anEmptyKeywordIsIgnoredAndClearEmptiesTheHistory() {
        val search = openSearch()
        // An empty keyword starts nothing and leaves the history empty; settle() lets any pending
        // work run before the checks.
        type(search, "")
        AppHost.settle()
        assertTrue(noneStarted())
        assertEquals(emptyList<String>(), history(search))

        type(search, "围巾")
        AppHost.waitFor { history(search) == listOf("围巾") }
        // The clear button empties the history.
        search.findViewById<View>(R.id.tvClear).performClick()
        AppHost.waitFor { history(search).isEmpty() }
    }
}
