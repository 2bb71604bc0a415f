/*
 * Tests the cart fragment, hosted on its own screen, against the mall server's cart for user 1.
 * openCart signs in, finds the single CartFragment and its view, and waits for the list adapter.
 * It must run before any helper that reads cart or fragment. Assertions compare what the adapter
 * holds and what the bottom bar shows with the server lines read through serverCart.
 */
package com.jalbevo.shopbiz

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.idle
import com.jalbevo.shopbiz.ShopUi.later
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.started
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.cart.CartAdapter
import com.jalbevo.shopbiz.cart.CartFragment
import com.jalbevo.shopbiz.cart.CartViewModel
import com.jalbevo.shopbiz.cart.bean.CartItem
import com.jalbevo.shopbiz.square.SquareActivity
import com.jalbevo.shopbiz.view.ShopNumCountView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.MallData
import mallserver.ShopEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/** Jobs 37-38: the cart (CartFragment, here on its own screen CertActivity). */
class CartTest : AppTest() {

    /**
     * Set by openCart; every other helper reads through it.
     */
    private lateinit var cart: View
    private lateinit var fragment: CartFragment

    private fun openCart() {
        AppHost.signIn()
        val screen = AppHost.route("/shop/JinZhi/CertActivity") as FragmentActivity
        fragment = screen.supportFragmentManager.fragments.filterIsInstance<CartFragment>().single()
        cart = fragment.requireView()
        AppHost.waitFor { adapter() != null }
        cart.findViewById<SmartRefreshLayout>(R.id.srlLayout).idle()
    }

    private fun adapter() = cart.findViewById<RecyclerView>(R.id.rcyContent).adapter as CartAdapter?

    private fun text(id: Int) = cart.findViewById<TextView>(id).text.toString()

    private fun row(position: Int) = cart.findViewById<RecyclerView>(R.id.rcyContent).row(position)

    /**
     * Gives user 1's server lines as id-to-quantity pairs in server order, read under the MallData
     * lock; an absent cart reads as empty.
     */
    private fun serverCart() = synchronized(MallData) { ShopEndpoints.carts["1"].orEmpty().map { it.id to it.quantity } }

    @Test
    fun theCartSelectsItemsTotalsThemAndSettles() {
        openCart()
        assertEquals(listOf("女士圆领羊绒衫", "羊毛针织帽"), adapter()!!.data.map { it.productName })
        cart.findViewById<View>(R.id.tvCountAll).performClick()
        assertEquals("请选择结算商品", toast())

        row(1).findViewById<View>(R.id.ivSelect).performClick()
        assertEquals("¥ 258.00", text(R.id.tvPriceAll))
        assertEquals("去结算(1)", text(R.id.tvCountAll))
        cart.findViewById<View>(R.id.tvAll).performClick()
        // Selecting all adds row 0 to row 1: 1157.00 minus 258.00 leaves 899.00 for 女士圆领羊绒衫.
        assertEquals("¥ 1157.00", text(R.id.tvPriceAll))
        assertEquals("去结算(2)", text(R.id.tvCountAll))

        cart.findViewById<View>(R.id.tvCountAll).performClick()
        val square = started()
        assertEquals(SquareActivity::class.java.name, square.component!!.className)
        // Only the selected lines are passed on to checkout, in list order.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("9001", "9002"), (square.getSerializableExtra("SelectPosition") as List<CartItem>).map { it.id })
    }

    @Test
    fun quantitiesChangeItemsDeleteAndEditModeClearsTheCart() {
        openCart()
        // Child 2 of the count view is the plus button; one tap raises the first line from 1 to 2,
        // and the server agrees.
        row(0).findViewById<ShopNumCountView>(R.id.countView).getChildAt(2).performClick()
        AppHost.waitFor { adapter()!!.data[0].quantity == 2 }
        assertEquals(listOf("9001" to 2, "9002" to 2), serverCart())

        later()
        row(1).findViewById<View>(R.id.btnDelete).performClick()
        AppHost.waitFor { adapter()!!.data.size == 1 }
        assertEquals(listOf("9001" to 2), serverCart())

        later()
        cart.findViewById<View>(R.id.tvRight).performClick()
        assertEquals("删除", text(R.id.tvCountAll))
        // In edit mode the bottom button reads 删除, and tapping it here removes the remaining line;
        // the emptied cart then hides the bottom bar.
        cart.findViewById<View>(R.id.tvCountAll).performClick()
        AppHost.waitFor { adapter()!!.data.isEmpty() }
        assertEquals(emptyList<Pair<String, Int>>(), serverCart())
        assertEquals(View.GONE, cart.findViewById<View>(R.id.layoutBottom).visibility)
    }

    @Test
    fun theCartPagesToItsLastPageAndQuantitiesStayWithinStock() {
        synchronized(MallData) {
            // Adds one line per product 102 to 113, twelve in all, with ids built as 80 plus the
            // index, so index 10 gives 8010, and each later line is a millisecond newer.
            ShopEndpoints.products.filter { it.id.toInt() in 102..113 }.forEachIndexed { i, p ->
                ShopEndpoints.carts["1"]!! += ShopEndpoints.CartLine("80$i", "1", p.id, p.skus[0].id, 1, 1700000000000L + i, 0)
            }
        }
        openCart()
        // With the two existing lines the cart holds 14 and shows 10 on the first page, so the
        // second page brings the other 4.
        assertEquals(10, adapter()!!.data.size)
        val srl = cart.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        srl.autoLoadMore()
        AppHost.waitFor { adapter()!!.data.size == 14 }
        later()
        srl.autoLoadMore()
        later()
        // The third pull finds no third page: the footer says there is no more.
        assertFalse(srl.autoLoadMore())

        // 男士羊绒大衣 黑色 L (line 8010) has 3 in stock, and a count never goes under 1.
        fun count() = row(adapter()!!.data.indexOfFirst { it.id == "8010" }).findViewById<ShopNumCountView>(R.id.countView)
        // Child 0 is the minus button; at a count of 1 it leaves the count at 1.
        count().getChildAt(0).performClick()
        assertEquals("1", count().realCount)
        for (n in 2..3) {
            count().getChildAt(2).performClick()
            AppHost.waitFor { adapter()!!.data.any { it.id == "8010" && it.quantity == n } }
            later()
        }
        // A fourth unit exceeds the 3 in stock: the server refuses it and keeps the line at 3.
        count().getChildAt(2).performClick()
        AppHost.waitFor { toast() == "男士羊绒大衣 库存不足，仅剩3件" }
        assertEquals(3, serverCart().toMap()["8010"])
    }

    @Test
    fun editModeKeepsItsDeleteLabel() {
        openCart()
        cart.findViewById<View>(R.id.tvRight).performClick()
        row(1).findViewById<View>(R.id.ivSelect).performClick()
        assertEquals("删除", text(R.id.tvCountAll))
        row(1).findViewById<View>(R.id.btnDelete).performClick()
        AppHost.waitFor { adapter()!!.data.size == 1 }
        cart.findViewById<SmartRefreshLayout>(R.id.srlLayout).idle()
        // Refreshing after a single-row delete must not reset the bottom button out of its
        // edit-mode label.
        assertEquals("删除", text(R.id.tvCountAll))
    }

    @Test
    fun aCartShownBeforeItsViewAndItsPageSerialize() {
        // A pager may mark the page visible before its view is made.
        CartFragment.create().setUserVisibleHint(true)
        openCart()
        val page = ViewModelProviders.of(fragment).get(CartViewModel::class.java).cartList.value
        // writeObject throws if anything in the loaded page is not serializable, which fails the
        // test.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(page)
    }
}
