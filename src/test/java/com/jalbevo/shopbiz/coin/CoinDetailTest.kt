/*
 * Drives the points good's page, opened by route, and checks what it hands to the checkout.
 * detail() opens a good by id and returns once the title is filled. checkout() reads the next
 * started intent and casts its extra to a CoinSquareBean, so it is only called after a tap that
 * starts CoinSquareActivity. The three tests cover a single good, a sold-out good and a good whose
 * spec must be picked in a dialog.
 */
package com.jalbevo.shopbiz.coin

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.square.CoinSquareActivity
import com.jalbevo.shopbiz.coin.square.CoinSquareBean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A points good's page and its spec dialog (jobs 48, 49). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinDetailTest : AppTest() {

    private fun detail(id: String): Activity {
        AppHost.signIn()
        val screen = AppHost.route("/shop/JinZhi/CoinDetailActivity") { withString("id", id) }
        // The title starts empty and is filled from the loaded good, so a non-empty title means
        // the page can be tapped.
        AppHost.waitFor { screen.findViewById<TextView>(R.id.tvShopTitle).text.isNotEmpty() }
        return screen
    }

    /** The CoinSquareBean the app started the checkout with. */
    private fun checkout(): CoinSquareBean {
        val intent = Screen.started()!!
        assertEquals(CoinSquareActivity::class.java.name, intent.component!!.className)
        // The bean travels as a Serializable extra under ShopItemBuy; if that extra is missing or
        // has another type, the cast fails the test.
        return intent.getSerializableExtra("ShopItemBuy") as CoinSquareBean
    }

    @Test
    fun singleGoodGoesStraightToCheckout() {
        val screen = detail("2003")
        assertEquals("800积分 + ￥39.90", screen.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("无线蓝牙耳机", screen.findViewById<TextView>(R.id.tvShopTitle).text.toString())
        screen.findViewById<Button>(R.id.btnAddCart).performClick()
        // For a good with no specs, the bean carries the code JF2003-01 and the same 800 and 39.90
        // shown in tvPrice.
        assertEquals(CoinSquareBean("2003", "0", "1", "", "JF2003-01", "800", "39.90", "0"), checkout())
    }

    @Test
    fun soldOutGoodIsRefused() {
        val screen = detail("2005")
        val button = screen.findViewById<Button>(R.id.btnAddCart)
        assertEquals("已售罄", button.text.toString())
        button.performClick()
        assertTrue(Screen.toasted("已售罄"))
        assertNull(Screen.started())
    }

    @Test
    fun goodWithSpecsIsPickedInTheDialog() {
        val screen = detail("2004")
        screen.findViewById<Button>(R.id.btnAddCart).performClick()
        AppHost.settle()
        val dialog = Screen.dialog()
        // Nothing picked yet: the dialog asks for a spec.
        dialog.findViewById<Button>(R.id.btnBuy).performClick()
        assertTrue(Screen.toasted("请先选择商品属性"))
        assertNull(Screen.started())
        Screen.tapRow(dialog, "黑色")
        // A colour alone is no SKU yet.
        dialog.findViewById<Button>(R.id.btnBuy).performClick()
        assertNull(Screen.started())
        Screen.tapRow(dialog, "L")
        assertEquals("已选：黑色 L ", dialog.findViewById<TextView>(R.id.tvSpecDetail).text.toString())
        assertEquals("550积分 + ￥19.90", dialog.findViewById<TextView>(R.id.tvPrice).text.toString())
        dialog.findViewById<Button>(R.id.btnBuy).performClick()
        // Unlike the single good, this bean carries the picked SKU id 20044, and its code and
        // price fields stay empty.
        assertEquals(CoinSquareBean("2004", "1", "1", "20044", "", "", "", ""), checkout())
    }
}
