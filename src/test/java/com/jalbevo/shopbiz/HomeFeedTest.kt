/*
 * Exercises the home tab and its feed by routing to the home activity through AppHost and walking
 * down its fragments: openHome waits for the MainFragment's pager to get an adapter, and openFeed
 * then waits for the IndexFragment's grid sections and new-goods data. The tests read the vlayout
 * sections of the feed list through ShopUi, tap rows or call the banner listener, and check the
 * intent that started() takes from the record of started screens. The version tests change a
 * ShopEndpoints version record under the MallData lock before opening the feed, because the update
 * dialog is decided while the feed opens.
 */
package com.jalbevo.shopbiz

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.all
import com.jalbevo.shopbiz.ShopUi.later
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.sections
import com.jalbevo.shopbiz.ShopUi.started
import com.jalbevo.shopbiz.ShopUi.tap
import com.jalbevo.shopbiz.detail.ShopDetailActivity
import com.jalbevo.shopbiz.index.IndexFragment
import com.jalbevo.shopbiz.index.IndexViewModel
import com.jalbevo.shopbiz.index.adapter.VBannerAdapter
import com.jalbevo.shopbiz.index.adapter.VBrandAdapter
import com.jalbevo.shopbiz.index.adapter.VGridShopAdapter
import com.jalbevo.shopbiz.index.adapter.VTypeAdapter
import com.jalbevo.shopbiz.index.sort.SortListActivity
import com.jalbevo.shopbiz.index.updata.UpdateDialog
import com.jalbevo.shopbiz.message.MessageDetailActivity
import com.jalbevo.shopbiz.search.SearchListActivity
import com.jalbevo.shopbiz.sort.SortActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.MallData
import mallserver.ShopEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 18-21: the home tab, its feed, the version check and the update dialog. */
class HomeFeedTest : AppTest() {

    /**
     * single() fails the test unless exactly one MainFragment is attached. The wait on the pager
     * adapter is what lets callers read page titles and child fragments straight away.
     */
    private fun openHome(): MainFragment {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") as FragmentActivity
        val main = home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        AppHost.waitFor { main.requireView().findViewById<ViewPager>(R.id.vpContent).adapter != null }
        return main
    }

    /**
     * Both conditions are awaited because the grid section and the new-goods row are filled
     * separately. A feed with only one of them loaded would make the later size checks race.
     */
    private fun openFeed(): IndexFragment {
        val main = openHome()
        val feed = main.childFragmentManager.fragments.filterIsInstance<IndexFragment>().single()
        AppHost.waitFor { grids(feed).isNotEmpty() && feed.innerAdapter?.data?.isNotEmpty() == true }
        return feed
    }

    private fun list(feed: IndexFragment) = feed.requireView().findViewById<RecyclerView>(R.id.rcyContent)

    /**
     * Each feed page of goods is its own VGridShopAdapter section. The first load gives one
     * section, and every load-more page that returns goods adds another.
     */
    private fun grids(feed: IndexFragment) = list(feed).sections<VGridShopAdapter>()

    @Test
    fun homeTabShowsTheFeedAndOneTabPerIforAndOpensSearchAndCategories() {
        val main = openHome()
        val pages = main.requireView().findViewById<ViewPager>(R.id.vpContent).adapter!!
        // The first page title is fixed and the next three come one per ifor, so four titles in
        // all.
        assertEquals(listOf("精选", "女士", "男士", "儿童"), (0 until pages.count).map { pages.getPageTitle(it) })

        main.requireView().findViewById<View>(R.id.tvSearch).performClick()
        // started() consumes the intent it returns, so the second click is checked against its own
        // screen and not against the search screen.
        assertEquals(SearchListActivity::class.java.name, started().component!!.className)
        main.requireView().findViewById<View>(R.id.tvSort).performClick()
        assertEquals(SortActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun feedShowsItsSectionsAndEachOpensWhatItPointsAt() {
        val feed = openFeed()
        val rv = list(feed)
        assertEquals(10, feed.innerAdapter!!.data.size)
        assertEquals("女士圆领羊绒衫", feed.innerAdapter!!.data[0].name)
        assertEquals(10, grids(feed).single().data.size)

        // Top banner: skipType 0 category, 1 goods, 2 brand, 3 notice, 4 web page.
        val banner = rv.sections<VBannerAdapter>().first()
        // Calls the banner listener for items 0 to 4 and takes the intent after each one, so
        // opened[i] is the screen for item i. Item 2 is checked only by its bid extra.
        val opened = (0..4).map { banner.listener!!.OnBannerClick(it); started() }
        assertEquals("1", opened[0].getStringExtra("cid"))
        assertEquals(SortListActivity::class.java.name, opened[0].component!!.className)
        assertEquals("106", opened[1].getStringExtra("id"))
        assertEquals(ShopDetailActivity::class.java.name, opened[1].component!!.className)
        assertEquals("1", opened[2].getStringExtra("bid"))
        assertEquals("12", opened[3].getStringExtra("id"))
        assertEquals(MessageDetailActivity::class.java.name, opened[3].component!!.className)
        assertEquals("https://m.mall.example/guide/cashmere-care", opened[4].getStringExtra("showUrl"))
        assertEquals("羊绒护理指南", opened[4].getStringExtra("title"))

        // tap counts the position within the section, not across the whole list: type row 1 gives
        // mt "2", brand row 2 gives bid "3", and grid row 0 gives goods id "101".
        rv.tap(rv.sections<VTypeAdapter>().single(), 1)
        assertEquals("2", started().getStringExtra("mt"))
        rv.tap(rv.sections<VBrandAdapter>().single(), 2)
        assertEquals("3", started().getStringExtra("bid"))
        rv.tap(grids(feed).single(), 0)
        assertEquals("101", started().getStringExtra("id"))
    }

    @Test
    fun theNewGoodsRowShowsItsChangedItemsWhenTheFeedRebinds() {
        val feed = openFeed()
        val rv = list(feed)
        // The first layout creates the nested new-goods RecyclerView, so it can then be found by
        // the adapter it shares with innerAdapter.
        rv.row(0)
        val row = rv.all().filterIsInstance<RecyclerView>().first { it.adapter === feed.innerAdapter }
        // Reverses the shared list in place and notifies only the outer adapter. After the second
        // layout, the row's titles must follow the new order, which shows that the nested row
        // rebinds with its parent.
        java.util.Collections.reverse(feed.innerAdapter!!.data)
        rv.adapter!!.notifyDataSetChanged()
        rv.row(0)
        val titles = row.all().filter { it.id == R.id.tvAdTitle }.map { (it as TextView).text.toString().trim() }
        assertEquals(feed.innerAdapter!!.data.map { it.name }, titles)
    }

    @Test
    fun guessYouLikePagesToTheEndAndRefreshRebuildsTheFeed() {
        val feed = openFeed()
        val srl = feed.requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // The first load-more adds a second grid section of 6 goods. The second one returns
        // nothing, so the count stays at 2. The later() calls let the refresh layout end its
        // animation between pulls.
        srl.autoLoadMore()
        AppHost.waitFor { grids(feed).size == 2 }
        assertEquals(6, grids(feed)[1].data.size)
        later()
        srl.autoLoadMore()
        later()
        assertEquals(2, grids(feed).size)

        // A refresh throws away the paged sections and rebuilds one grid of the first 10 goods.
        srl.autoRefresh()
        AppHost.waitFor { grids(feed).size == 1 }
        assertEquals(10, grids(feed).single().data.size)
    }

    @Test
    fun aNewerVersionOffersItsDownload() {
        val feed = openFeed()
        val update = feed.childFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        // The dialog is a child of the feed and carries the server's newest version. Its close
        // button stays visible because that record is not forced.
        assertEquals("2.2.0", update.version)
        val window = update.dialog!!.window!!.decorView
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.ivClose).visibility)
        window.findViewById<View>(R.id.tvUpdate).performClick()
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://download.mall.example/app/jinzhi-2.2.0.apk", view.dataString)
    }

    @Test
    fun versionsCompareByNumberAndAForcedUpdateCannotBeClosed() {
        val model = IndexViewModel()
        // The versions are compared by number, part by part: "2.10.0" ranks above "2.2.0" because
        // 10 > 2, so the answer has an empty url. "2.1.9" ranks below it, so a url is returned.
        model.versionUpdate("2.10.0")
        AppHost.waitFor { model.versionUpdate.value != null }
        assertEquals("", model.versionUpdate.value!!.url)
        // The value is cleared so that the next wait stops on the new answer and not on the old
        // one.
        model.versionUpdate.value = null
        model.versionUpdate("2.1.9")
        AppHost.waitFor { model.versionUpdate.value != null }
        assertTrue(model.versionUpdate.value!!.url.isNotEmpty())

        // Marks the system-2 record as forced before the feed opens. The dialog then sets isForce
        // and hides its close button.
        synchronized(MallData) { ShopEndpoints.versions.first { it.system == 2 }.forceUpdate = true }
        val update = openFeed().childFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        assertTrue(update.isForce)
        assertEquals(View.GONE, update.dialog!!.window!!.decorView.findViewById<View>(R.id.ivClose).visibility)
    }

    @Test
    fun theSameVersionGetsNoDialog() {
        // Sets the server's version to 2.1.7, which the test treats as the app's own version, so
        // no UpdateDialog is attached.
        synchronized(MallData) { ShopEndpoints.versions.first { it.system == 2 }.version = "2.1.7" }
        val feed = openFeed()
        assertFalse(feed.childFragmentManager.fragments.any { it is UpdateDialog })
    }
}
