/*
 * Tests the goods detail screen for product 101 against the mall server. openDetail signs in with
 * a given phone, routes with the product id and waits until the view model holds the product info.
 * The spec dialog is then driven by choose, which taps one value per tag group and then the plus
 * button. Results are read from the screen's text, the toasts, the next started activity, or user
 * 1's server cart through cartLine.
 */
package com.jalbevo.shopbiz

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.all
import com.jalbevo.shopbiz.ShopUi.noneStarted
import com.jalbevo.shopbiz.ShopUi.popup
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.started
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.detail.ShopDetailActivity
import com.jalbevo.shopbiz.detail.bean.ShopBuyBean
import com.jalbevo.shopbiz.spec.adapter.VTagAdapter
import com.jalbevo.shopbiz.square.SquareActivity
import com.jalbevo.shopbiz.view.ShopNumCountView

import mallserver.MallData
import mallserver.ShopEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 30-36: the goods page, its spec dialogs, coupons, add to cart and buy now. */
class DetailTest : AppTest() {

    private fun openDetail(id: String, phone: String = "13800138000"): ShopDetailActivity {
        AppHost.signIn(phone)
        val detail = AppHost.route("/shop/JinZhi/ShopDetailActivity") { withString("id", id) } as ShopDetailActivity
        AppHost.waitFor { detail.viewModel!!.mySinfo.value != null }
        return detail
    }

    private fun text(detail: ShopDetailActivity, id: Int) = detail.findViewById<TextView>(id).text.toString()

    /** In the open spec dialog: picks value picks[g] of each spec group g, and taps "+" plus times. */
    private fun choose(vararg picks: Int, plus: Int = 0): View {
        val dialog = popup()
        dialog.findViewById<RecyclerView>(R.id.rcyContent).row(0)
        // Tag groups are taken in the order the view walk finds them; picks[g] is the value row
        // tapped in group g, so fewer picks than groups leaves later groups unchosen.
        val groups = dialog.all().filterIsInstance<RecyclerView>().filter { it.adapter is VTagAdapter }
        picks.forEachIndexed { g, i -> groups[g].row(i).performClick() }
        val count = dialog.all().filterIsInstance<ShopNumCountView>().single()
        // Child 2 of the count view is its plus button.
        repeat(plus) { (count.getChildAt(2)).performClick() }
        return dialog
    }

    /**
     * Returns user 1's cart line for that SKU, or null; the !! fails the test if user 1 has no
     * cart at all.
     */
    private fun cartLine(skuId: String) = synchronized(MallData) { ShopEndpoints.carts["1"]!!.find { it.skuId == skuId } }

    @Test
    fun aVipSeesTheVipPriceAndOthersTheRegularPrice() {
        val vip = openDetail("101")
        assertEquals("￥759.00", text(vip, R.id.tvPrice))
        assertEquals("鲸致价格 ￥899.00", text(vip, R.id.tvJZPrice))
        // User 1 pays the member price, 899.00 less 140.00 = 759.00, so the open-membership button
        // is hidden.
        assertEquals("会员价¥759.00，会员已省¥140.00", text(vip, R.id.tvVip))
        assertEquals(View.GONE, vip.findViewById<View>(R.id.tvOpen).visibility)

        // An account without membership sees the regular 899.00, the saving it could get and the
        // 1299.00 original price.
        val member = openDetail("101", "13700137000")
        assertEquals("￥899.00", text(member, R.id.tvPrice))
        assertEquals(View.VISIBLE, member.findViewById<View>(R.id.tvOpen).visibility)
        assertTrue(text(member, R.id.tvLess).startsWith("会员价¥759.00，开通会员可省¥140.00"))
        assertEquals("￥1299.00", text(member, R.id.tvOldPrice))
    }

    @Test
    fun theBarAndPageActionsOpenCartServiceShareAndMembership() {
        val detail = openDetail("101", "13700137000")
        detail.findViewById<View>(R.id.tvRight).performClick()
        // The bar's right button starts a screen with position 2.
        assertEquals(2, started().getIntExtra("position", -1))
        detail.findViewById<View>(R.id.tvService).performClick()
        assertEquals("客服", started().getStringExtra("title"))
        detail.findViewById<View>(R.id.tvShare).performClick()
        assertTrue(started().component!!.className.endsWith("WeChatInviteActivity"))
        detail.findViewById<View>(R.id.tvOpen).performClick()
        assertTrue(started().component!!.className.endsWith("OpenVipDetailActivity"))
    }

    @Test
    fun addingToTheCartAsksForTheSpecFirst() {
        val detail = openDetail("101")
        detail.findViewById<View>(R.id.btnAddCart).performClick()
        popup().findViewById<View>(R.id.btnAddCart).performClick()
        assertEquals("请先选择商品属性", toast())

        // Group 0 is colour and group 1 is size, so (0, 0) is 驼色 S, SKU 10101.
        val dialog = choose(0, 0)
        assertEquals("已选：驼色 S ", dialog.findViewById<TextView>(R.id.tvSpecDetail).text.toString())
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        AppHost.waitFor { cartLine("10101") != null }
        assertEquals(1, cartLine("10101")!!.quantity)

        // The same SKU again adds to its line (the seeded cart holds one 黑色 M).
        detail.findViewById<View>(R.id.btnAddCart).performClick()
        // (1, 1) is 黑色 M, SKU 10105; with one plus tap the dialog adds 2, so the seeded line of 1
        // becomes 3.
        choose(1, 1, plus = 1).findViewById<View>(R.id.btnAddCart).performClick()
        AppHost.waitFor { cartLine("10105")!!.quantity == 3 }
    }

    @Test
    fun aChosenSpecGetsItsCouponsAndBuysNow() {
        val detail = openDetail("101")
        detail.findViewById<View>(R.id.llCoupon).performClick()
        // The coupon row first opens the spec dialog, and its submit sets the selection to 黑色 M, 2
        // units.
        choose(1, 1, plus = 1).findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("颜色:黑色|尺码:M 2 件", text(detail, R.id.tvSelected))

        // 2 x 759.00: 满200减20 applies, 满3000减300 does not; used and expired ones never show.
        detail.findViewById<View>(R.id.llCoupon).performClick()
        AppHost.waitFor { detail.viewModel!!.choiceCoupon.value != null }
        val coupons = popup().findViewById<RecyclerView>(R.id.rcyContent)
        assertEquals(1, coupons.adapter!!.itemCount)
        coupons.row(0).performClick()
        // Confirming the tapped coupon writes its name into the coupon row.
        popup().findViewById<View>(R.id.btnOrder).performClick()
        assertEquals("满200减20", text(detail, R.id.tvCoupon))

        detail.findViewById<View>(R.id.btnBuy).performClick()
        val buy = started()
        assertEquals(SquareActivity::class.java.name, buy.component!!.className)
        // The started intent must carry a ShopBuyBean equal to these four values, which follow the
        // chosen product, SKU and count.
        assertEquals(ShopBuyBean("701", "2", "101", "10105"), buy.getSerializableExtra("ShopItemBuy"))
    }

    @Test
    fun stockAndQuantityAreChecked() {
        val detail = openDetail("101")
        detail.findViewById<View>(R.id.btnAddCart).performClick()
        val count = choose(0, 1).all().filterIsInstance<ShopNumCountView>().single()
        (count.getChildAt(0)).performClick()
        assertEquals("1", count.realCount)
        repeat(3) { (count.getChildAt(2)).performClick() }
        popup().findViewById<View>(R.id.btnAddCart).performClick()
        AppHost.waitFor { toast() == "女士圆领羊绒衫 库存不足，仅剩3件" }

        detail.findViewById<View>(R.id.btnAddCart).performClick()
        // 驼色 L, SKU 10102, is sold out, so nothing reaches the cart.
        choose(0, 2).findViewById<View>(R.id.btnAddCart).performClick()
        AppHost.waitFor { toast() == "女士圆领羊绒衫（驼色 L）已售罄" }
        assertEquals(null, cartLine("10102"))

        // An unknown product id is refused with a toast.
        AppHost.route("/shop/JinZhi/ShopDetailActivity") { withString("id", "999") }
        assertEquals("商品不存在或已下架", toast())
    }

    @Test
    fun aSpecPickedInOnlyOneGroupIsNoSku() {
        val detail = openDetail("101")
        detail.findViewById<View>(R.id.btnBuy).performClick()
        // Only a colour is picked, so no SKU matches and buy now is refused without starting
        // checkout.
        choose(1).findViewById<View>(R.id.btnBuy).performClick()
        assertEquals("请先选择商品属性", toast())
        assertTrue(noneStarted())
        val before = text(detail, R.id.tvSelected)
        detail.findViewById<View>(R.id.llSelect).performClick()
        // A partial pick submitted from the selection row leaves the shown selection as it was.
        choose(1).findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(before, text(detail, R.id.tvSelected))
    }
}
