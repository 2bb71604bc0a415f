package com.jalbevo.jinzhi

import android.content.Intent
import android.view.KeyEvent

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.minebiz.mine.MineFragment
import com.jalbevo.shopbiz.coin.CoinFragment
import com.simple.tabhostlib.CustomTabHostLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class HomeActivityTest : AppTest() {

    private fun tabs(home: HomeActivity) = home.findViewById<CustomTabHostLayout>(R.id.cthTab)

    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun positionExtraAndNewIntentPickTheTab() {
        AppHost.signIn()
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_VIEW).setClassName("com.jalbevo.jinzhi", HomeActivity::class.java.name).putExtra("position", 3)).setup()
        AppHost.settle()
        assertEquals(3, tabs(controller.get()).currentTab)
        assertTrue(shown(controller.get()) is MineFragment)

        controller.newIntent(Intent().putExtra("position", 1))
        AppHost.settle()
        assertEquals(1, tabs(controller.get()).currentTab)
        assertTrue(shown(controller.get()) is CoinFragment)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        AppHost.signIn()
        val home = AppHost.route("/home/JinZhi/HomeActivity") as HomeActivity
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(home.isFinishing)
    }
}
