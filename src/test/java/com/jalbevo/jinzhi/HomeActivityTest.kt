/*
 * Drives the home screen's tab host: the position extra on start and on a new intent, the cart tab
 * reloading from the server when it is selected again, and the double-back exit. Each test signs
 * in first. tabs and shown read state straight from the activity, and shown expects exactly one
 * visible fragment at a time.
 */
package com.jalbevo.jinzhi

import android.content.Intent
import android.view.KeyEvent

import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.minebiz.mine.MineFragment
import com.jalbevo.shopbiz.ShopUi.idle
import com.jalbevo.shopbiz.cart.CartAdapter
import com.jalbevo.shopbiz.cart.CartFragment
import com.jalbevo.shopbiz.coin.CoinFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.simple.tabhostlib.CustomTabHostLayout

import mallserver.MallData
import mallserver.ShopEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class HomeActivityTest : AppTest() {

    private fun tabs(home: HomeActivity) = home.findViewById<CustomTabHostLayout>(R.id.cthTab)

    /**
     * single throws if no fragment or more than one is visible, so each use also checks that
     * switching tabs hides the previous fragment.
     */
    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun positionExtraAndNewIntentPickTheTab() {
        AppHost.signIn()
        // Position 3 is the fourth tab (0 first), which is expected to show MineFragment.
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_VIEW).setClassName("com.jalbevo.jinzhi", HomeActivity::class.java.name).putExtra("position", 3)).setup()
        AppHost.settle()
        assertEquals(3, tabs(controller.get()).currentTab)
        assertTrue(shown(controller.get()) is MineFragment)

        // newIntent delivers a second intent to the same running activity, so tab 1, CoinFragment,
        // must be picked without the activity being recreated.
        controller.newIntent(Intent().putExtra("position", 1))
        AppHost.settle()
        assertEquals(1, tabs(controller.get()).currentTab)
        assertTrue(shown(controller.get()) is CoinFragment)
    }

    @Test
    fun selectingTheCartTabRefreshesTheCart() {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") { withInt("position", 2) } as HomeActivity
        val cart = home.supportFragmentManager.fragments.filterIsInstance<CartFragment>().single().requireView()
        val refresh = cart.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // Null until the cart's adapter is attached and has data, which is what the waitFor below
        // waits for.
        fun rows() = (cart.findViewById<RecyclerView>(R.id.rcyContent).adapter as CartAdapter?)?.data?.size
        AppHost.waitFor { rows() != null }
        refresh.idle()
        val before = rows()!!
        // The cart changes elsewhere (another device, another screen), then the user comes back to the tab.
        synchronized(MallData) { ShopEndpoints.carts["1"]!!.removeAt(0) }
        // Going to tab 0 and back to tab 2 selects the cart again; only a reload from the server
        // can make the row count drop by one.
        tabs(home).getChildAt(0).performClick()
        tabs(home).getChildAt(2).performClick()
        AppHost.waitFor { rows() == before - 1 }
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") as HomeActivity
        // The first back press is consumed (true) and only shows the toast; the second, sent at
        // once and so within two seconds, finishes the activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(home.isFinishing)
    }
}
