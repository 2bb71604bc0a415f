/*
 * Exercises the checkout screen (SquareActivity) from the cart and from buy-now, with prices,
 * coupons, addresses, submitting, paying and the result screen. fromCart selects every cart line
 * and settles, and buyNow routes with a ShopBuyBean signed in as the given phone's user. Both wait
 * through shown until the total or a refusal toast appears. changeCoupon and submit drive the
 * coupon and pay-type popups. Server state in MallData and ShopEndpoints is read and changed under
 * the MallData lock, and the static paid flags of the payment fakes are reset after each test.
 */
package com.jalbevo.shopbiz

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.shopbiz.ShopUi.all
import com.jalbevo.shopbiz.ShopUi.idle
import com.jalbevo.shopbiz.ShopUi.later
import com.jalbevo.shopbiz.ShopUi.popup
import com.jalbevo.shopbiz.ShopUi.row
import com.jalbevo.shopbiz.ShopUi.sections
import com.jalbevo.shopbiz.ShopUi.tap
import com.jalbevo.shopbiz.ShopUi.toast
import com.jalbevo.shopbiz.cart.CartFragment
import com.jalbevo.shopbiz.detail.bean.ShopBuyBean
import com.jalbevo.shopbiz.square.SquareActivity
import com.jalbevo.shopbiz.square.adapter.VSquareAddressAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareCouponAdapter
import com.jalbevo.shopbiz.square.result.PayResultActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import mallserver.Address
import mallserver.MallData
import mallserver.MallServer
import mallserver.ShopEndpoints

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 39-42: the order preview, coupons on it, submitting, paying and the result. */
class SquareTest : AppTest() {

    @After
    fun unpaid() {
        // The paid flags are static, so a paid payment in one test would otherwise carry into the
        // next.
        PayTask.paid = false
        WXAPIFactory.paid = false
    }

    /** Both cart lines selected in the cart and settled. */
    private fun fromCart(): SquareActivity {
        // Clears earlier toasts so that toast() reports only what this checkout shows.
        ShadowToast.reset()
        AppHost.signIn()
        val screen = AppHost.route("/shop/JinZhi/CertActivity") as FragmentActivity
        val cart = screen.supportFragmentManager.fragments.filterIsInstance<CartFragment>().single().requireView()
        AppHost.waitFor { cart.findViewById<RecyclerView>(R.id.rcyContent).adapter != null }
        // Waits for the cart's first load to finish before the select-all and settle taps, which
        // would otherwise act on an empty cart.
        cart.findViewById<SmartRefreshLayout>(R.id.srlLayout).idle()
        cart.findViewById<View>(R.id.tvAll).performClick()
        cart.findViewById<View>(R.id.tvCountAll).performClick()
        return shown(AppHost.nextActivity() as SquareActivity)
    }

    private fun buyNow(bean: ShopBuyBean, phone: String = "13800138000"): SquareActivity {
        ShadowToast.reset()
        AppHost.signIn(phone)
        // The tests build the bean as coupon id, quantity, goods id and SKU id; an empty coupon id
        // means no coupon was chosen.
        return shown(AppHost.route("/shop/JinZhi/SquareActivity") { withSerializable("ShopItemBuy", bean) } as SquareActivity)
    }

    private fun shown(square: SquareActivity): SquareActivity {
        // A preview refused for stock shows a toast and no total, so either one ends the wait.
        AppHost.waitFor { total(square).isNotEmpty() || toast() != null }
        later()
        return square
    }

    private fun total(square: SquareActivity) = square.findViewById<TextView>(R.id.tvTotalMoney).text.toString()

    private fun list(square: SquareActivity) = square.findViewById<RecyclerView>(R.id.rcyContent)

    private fun texts(square: SquareActivity): List<String> {
        // Laying the list out first creates every section's row, so all their texts can be
        // collected.
        list(square).row(0)
        return list(square).all().filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** Taps the coupon row, then in the coupon dialog toggles row (if any) and confirms. */
    private fun changeCoupon(square: SquareActivity, row: Int?) {
        list(square).tap(list(square).sections<VSquareCouponAdapter>().single(), 0)
        // Waits until the coupon choices have loaded, then settles so the dialog is shown before a
        // row is toggled. Toggling the chosen row clears it, and toggling a clear row chooses it.
        AppHost.waitFor { square.viewModel!!.getChoiceCoupon().value != null }
        AppHost.settle()
        row?.let { popup().findViewById<RecyclerView>(R.id.rcyContent).row(it).performClick() }
        list(square).row(0)
        popup().findViewById<View>(R.id.btnOrder).performClick()
    }

    /** 提交订单, then the pay type row (0 WeChat, preselected; 1 Alipay) and confirm. */
    private fun submit(square: SquareActivity, payType: Int = 0) {
        square.findViewById<View>(R.id.btnOrder).performClick()
        // WeChat is preselected, so only another pay type needs a row click.
        if (payType != 0) popup().findViewById<RecyclerView>(R.id.rcyContent).row(payType).performClick()
        popup().findViewById<View>(R.id.btnOrder).performClick()
    }

    private fun lastOrder() = synchronized(MallData) { MallData.orders.last() }

    @Test
    fun aCartCheckoutIsPricedWithTheDefaultCouponForTheDefaultAddress() {
        val square = fromCart()
        // Goods at VIP prices 759 + 2 x 109 = 977, less 满200减20, free delivery from 99.
        assertEquals("¥957.0", total(square))
        assertEquals("运费 ¥0.0", square.findViewById<TextView>(R.id.tvTransFee).text.toString())
        assertEquals("501", square.addressInfo!!.id)
        val rows = texts(square)
        assertTrue(rows.containsAll(listOf("颜色:黑色;尺码:M|数量:1", "￥899.00", "颜色:米白|数量:2", "￥258.00")))
        assertTrue(rows.containsAll(listOf("-20.0", "已选", "自购省", "-¥180.0")))
    }

    @Test
    fun clearingOrChoosingACouponRepricesTheOrder() {
        val square = fromCart()
        // The first toggle clears the default coupon, giving 977, and the second chooses it again,
        // giving 957.
        changeCoupon(square, 0)
        AppHost.waitFor { total(square) == "¥977.0" }
        later()
        changeCoupon(square, 0)
        AppHost.waitFor { total(square) == "¥957.0" }

        // A buy-now order keeps the coupon chosen on the goods page until it is cleared here.
        val buy = buyNow(ShopBuyBean("701", "1", "101", "10105"))
        // The goods-page coupon 701 on one item at 759 gives 739. Once cleared, the total stays at
        // 759 even after time passes.
        assertEquals("¥739.0", total(buy))
        changeCoupon(buy, 0)
        AppHost.waitFor { total(buy) == "¥759.0" }
        later()
        assertEquals("¥759.0", total(buy))
    }

    @Test
    fun aPickedAddressOutlastsCouponChangesAndTakesTheOrder() {
        val square = fromCart()
        changeCoupon(square, 0)
        AppHost.waitFor { total(square) == "¥977.0" }
        later()
        // Tapping the address row starts the picker for a result. The picked address is also added
        // to the server so that the order can use it.
        list(square).tap(list(square).sections<VSquareAddressAdapter>().single(), 0)
        val pick = shadowOf(square).nextStartedActivityForResult
        val address = Address(id = "502", userId = "1", receiverName = "李四", receiverPhone = "13600136000",
            receiverProvince = "上海市", receiverCity = "市辖区", receiverArea = "浦东新区", receiverAddress = "世纪大道100号",
            receiverDetail = "上海市市辖区浦东新区世纪大道100号")
        synchronized(MallData) { MallData.addresses += address }
        shadowOf(square).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("AddressInfo", MallServer.gson.toJson(address)))
        // A coupon change reprices the order but must keep the picked address, which the submitted
        // order then carries.
        changeCoupon(square, 0)
        AppHost.waitFor { total(square) == "¥957.0" }
        later()
        // As the screen lays itself out.
        val shown = list(square).all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("李四  13600136000", "上海市市辖区浦东新区世纪大道100号")))
        submit(square)
        AppHost.waitFor { square.isFinishing }
        assertEquals(listOf("李四", "世纪大道100号"), listOf(lastOrder().receiverName, lastOrder().receiverDetailAddress))
    }

    @Test
    fun submittingCreatesAnUnpaidOrderAndTheUnpaidResultShows() {
        val square = fromCart()
        // Submitting with WeChat while the fake is unpaid makes an unpaid order at 957 with coupon
        // 701. It also marks the coupon status 2, empties the cart and leaves 11 of SKU 10105 in
        // stock, and the result screen reports failure.
        submit(square)
        AppHost.waitFor { square.isFinishing }
        val order = lastOrder()
        assertEquals(0, order.status)
        assertEquals(957.0, order.payAmount, 0.001)
        assertEquals("701", order.couponId)
        assertEquals("weixinAppPayPlugin", order.payPlugin)
        assertEquals(listOf("张三", "13800138000", "王府井大街1号"), listOf(order.receiverName, order.receiverPhone, order.receiverDetailAddress))
        assertEquals(listOf("女士圆领羊绒衫" to 1, "羊毛针织帽" to 2), order.orderItemVOS.map { it.productName to it.productQuantity })
        synchronized(MallData) {
            assertEquals(2, MallData.coupons.first { it.id == "701" }.status)
            assertTrue(ShopEndpoints.carts["1"]!!.isEmpty())
            assertEquals(11, ShopEndpoints.products.first { it.id == "101" }.skus.first { it.id == "10105" }.stock)
        }
        val result = AppHost.nextActivity() as PayResultActivity
        assertEquals("支付失败", result.findViewById<TextView>(R.id.tvResult).text.toString())
        result.findViewById<View>(R.id.tvRight).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun aPaidPaymentShowsSuccessForAlipayAndWeChat() {
        val ali = buyNow(ShopBuyBean("", "1", "108", "10801"))
        // Sets the Alipay fake to report a payment before submitting with pay type 1; the order's
        // pay request must name the app-pay method.
        PayTask.paid = true
        submit(ali, 1)
        AppHost.waitFor { ali.isFinishing }
        assertEquals("aliAppPayPlugin", lastOrder().payPlugin)
        assertTrue(lastOrder().payReqJson.contains("alipay.trade.app.pay"))
        assertEquals("支付成功", (AppHost.nextActivity() as PayResultActivity).findViewById<TextView>(R.id.tvResult).text.toString())

        val wx = buyNow(ShopBuyBean("", "1", "108", "10801"))
        WXAPIFactory.paid = true
        submit(wx)
        AppHost.waitFor { wx.isFinishing }
        assertEquals("支付成功", (AppHost.nextActivity() as PayResultActivity).findViewById<TextView>(R.id.tvResult).text.toString())
        // Paid or not, the orders stay unpaid until the payment service tells the server.
        assertEquals(listOf(0, 0), synchronized(MallData) { MallData.orders.takeLast(2).map { it.status } })
    }

    @Test
    fun aCouponAppliesFromItsMinimumAndTheLargestIsTheDefault() {
        val hat = buyNow(ShopBuyBean("", "1", "119", "11901"))
        // 109 is under every minimum, and under 99 free delivery.
        assertEquals("¥119.0", total(hat))
        assertEquals("运费 ¥10.0", hat.findViewById<TextView>(R.id.tvTransFee).text.toString())
        val coats = buyNow(ShopBuyBean("", "2", "112", "11201"))
        // 2 x 2530 = 5060: 满3000减300 beats 满200减20.
        assertEquals("¥4760.0", total(coats))
    }

    @Test
    fun aMemberPaysTheRegularPriceAndMustHaveAnAddress() {
        val square = buyNow(ShopBuyBean("", "1", "101", "10105"), "13700137000")
        // This user pays the regular 899 and saves 0. With no address, submitting only shows a
        // toast, and no order is made for user "3".
        assertEquals("¥899.0", total(square))
        assertTrue(texts(square).contains("-¥0.0"))
        submit(square)
        assertEquals("请先选择地址", toast())
        assertTrue(synchronized(MallData) { MallData.orders.none { it.userId == "3" } })
    }

    @Test
    fun aRefusedOrderKeepsTheCheckoutOpenAndAPreviewBeyondStockClosesIt() {
        val square = fromCart()
        // The coupon list can't be had: the checkout stays.
        AppHost.offline("shop/choiceCoupon") {
            list(square).tap(list(square).sections<VSquareCouponAdapter>().single(), 0)
            AppHost.waitFor { toast() != null }
        }
        later()
        assertFalse(square.isFinishing)
        // The coupon gets used elsewhere before this order is submitted.
        synchronized(MallData) { MallData.coupons.first { it.id == "701" }.status = 2 }
        submit(square)
        AppHost.waitFor { toast() == "该优惠券不可用于当前商品" }
        assertFalse(square.isFinishing)

        // Five of a SKU with 3 left is refused at preview: a toast names the stock and the screen
        // finishes.
        val tooMany = buyNow(ShopBuyBean("", "5", "101", "10102"))
        assertEquals("女士圆领羊绒衫 库存不足，仅剩3件", toast())
        assertTrue(tooMany.isFinishing)
    }
}
