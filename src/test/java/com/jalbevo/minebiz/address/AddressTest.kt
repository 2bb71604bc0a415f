/*
 * Tests the receiver-address screens against the seeded server data: the list of user 1's
 * addresses, adding one through the region picker, editing, deleting after a confirm dialog,
 * returning a pick to a checkout caller, and the field checks on both the client and the server.
 * addresses signs in, routes to the list and keeps its controller, so a test can pause and resume
 * it after the edit screen closes. stored reads the server's address list directly, so each result
 * is checked where it is saved.
 */
package com.jalbevo.minebiz.address

import android.app.Activity
import android.content.ComponentName
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen
import com.jalbevo.minebiz.address.data.AddAddressBean
import com.jalbevo.shopbiz.square.bean.AddressShopPojo

import mallserver.Address
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** 收货地址 (jobs 71, 72): the list, the edit screen with its region picker, and picking one for checkout. */
class AddressTest : AppTest() {

    /** The address list, opened by its route and kept as a controller so that the user can come back to it. */
    private fun addresses(): ActivityController<AddressActivity> {
        AppHost.signIn()
        // navigation only records the start; the recorded intent is then used to build the list
        // activity with the extras the route added.
        ARouter.getInstance().build("/mine/JinZhi/AddressActivity").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(AddressActivity::class.java, intent).setup().also { Screen.settle() }
    }

    /**
     * Read while holding the MallData monitor and filtered to user 1, the user whose seeded
     * address the tests expect.
     */
    private fun stored(): List<Address> = synchronized(MallData) { MallData.addresses.filter { it.userId == "1" } }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Taps row `row` (0 first) of a picker wheel, as a finger on the row below the middle one. */
    private fun wheelTap(activity: Activity, wheelId: Int, row: Int) {
        val wheel = activity.window.decorView.findViewById<View>(wheelId)
        // Rows are taken as 40 dp apart, measured from the wheel's vertical middle; at a density
        // of 3, row 2 is touched 240 px below the middle.
        val y = wheel.height / 2f + row * 40 * wheel.resources.displayMetrics.density
        val now = SystemClock.uptimeMillis()
        // Down and up at the same time and place make a tap rather than a fling, so the wheel
        // selects the touched row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, y, 0))
    }

    @Test
    fun addWithTheRegionPickerAsTheNewDefault() {
        val list = addresses()
        assertTrue("[默认] 北京市市辖区东城区王府井大街1号" in Screen.shown(list.get().window.decorView))
        Screen.tap(list.get().window.decorView, "新增收货地址")
        val edit = AppHost.nextActivity()
        type(edit, R.id.etName, "李四")
        type(edit, R.id.etPhone, "13912345678")
        type(edit, R.id.etAddress, "南京东路100号")
        Screen.click(edit.findViewById(R.id.tvArea))
        // Row 1 of the province wheel and row 2 of the area wheel, with the city wheel left as it
        // is, give 上海市 市辖区 浦东新区 as asserted below.
        wheelTap(edit, R.id.options1, 1)
        wheelTap(edit, R.id.options3, 2)
        Screen.click(edit.window.decorView.findViewById(R.id.btnSelect))
        assertEquals("上海市 市辖区 浦东新区", edit.findViewById<TextView>(R.id.tvArea).text.toString())
        // The switch is set directly, without a click, so its checked state is what the save
        // reads.
        edit.findViewById<SwitchCompat>(R.id.swDefault).isChecked = true
        Screen.click(edit.findViewById(R.id.btnSave))
        assertTrue(edit.isFinishing)

        // last() relies on the server appending each new address to the end of its list.
        val added = stored().last()
        assertEquals(listOf("李四", "13912345678", "上海市", "310000", "市辖区", "浦东新区", "310115", "南京东路100号"),
            with(added) { listOf(receiverName, receiverPhone, receiverProvince, receiverProvinceCode, receiverCity,
                receiverArea, receiverAreaCode, receiverAddress) })
        // One default address: the new one.
        assertEquals(listOf(added.id), stored().filter { it.isDefault }.map { it.id })
        // Pausing and resuming the list stands in for returning to it from the closed edit screen,
        // after which it must show fresh data.
        list.pause().resume()
        Screen.settle()
        // Only texts containing 号 are kept, which are the address lines; the new default comes
        // first, and the old address loses its [默认] prefix.
        val rows = Screen.shown(list.get().window.decorView).filter { it.contains("号") }
        assertEquals(listOf("[默认] 上海市市辖区浦东新区南京东路100号", "北京市市辖区东城区王府井大街1号"), rows)
    }

    @Test
    fun editLoadsTheAddressAndSavesIt() {
        val list = addresses()
        Screen.tap(list.get().window.decorView, "编辑")
        val edit = AppHost.nextActivity()
        // 501 is the id of the seeded address whose row was tapped.
        assertEquals("501", edit.intent.getStringExtra("id"))
        assertEquals("张三", edit.findViewById<EditText>(R.id.etName).text.toString())
        assertEquals("北京市 市辖区 东城区", edit.findViewById<TextView>(R.id.tvArea).text.toString())
        assertTrue(edit.findViewById<SwitchCompat>(R.id.swDefault).isChecked)
        type(edit, R.id.etAddress, "王府井大街8号")
        Screen.click(edit.findViewById(R.id.btnSave))
        assertTrue(edit.isFinishing)
        // receiverDetail holds the region names and the street joined with no separators.
        assertEquals("北京市市辖区东城区王府井大街8号", stored().single().receiverDetail)
    }

    @Test
    fun deleteAfterConfirm() {
        val list = addresses()
        Screen.tap(list.get().window.decorView, "删除")
        // The delete goes through only after the confirm dialog's 确定 is tapped.
        Screen.tap(Screen.dialog(), "确定")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())
        assertFalse(Screen.shown(list.get().window.decorView).any { it.contains("王府井") })
    }

    @Test
    fun checkoutPicksAnAddress() {
        val list = addresses().get()
        // With a calling activity set, tapping a row returns that address to the caller instead of
        // opening it for editing.
        shadowOf(list).setCallingActivity(ComponentName(list, "com.jalbevo.shopbiz.square.SquareActivity"))
        Screen.tap(list.window.decorView, "[默认] 北京市市辖区东城区王府井大街1号")
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The pick comes back as JSON in the AddressInfo extra, parsed here as the shop module's
        // AddressShopPojo.
        val picked = Gson().fromJson(shadowOf(list).resultIntent.getStringExtra("AddressInfo"), AddressShopPojo::class.java)
        assertEquals("501", picked.id)
        assertEquals("王府井大街1号", picked.receiverAddress)
    }

    @Test
    fun emptyOrWrongFieldsAreRefused() {
        // Not signed in yet: the empty-form refusal comes from the screen itself, before any
        // request.
        val edit = AppHost.route("/mine/JinZhi/AddressEditActivity")
        Screen.click(edit.findViewById(R.id.btnSave))
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        // The server checks them too.
        AppHost.signIn()
        // The view model is called directly, so the request is sent without going through the
        // screen's own checks.
        val vm = AddressViewModel()
        val bean = AddAddressBean(receiverName = "李四", receiverPhone = "13912345678", receiverProvince = "上海市",
            receiverProvinceCode = "310000", receiverCity = "市辖区", receiverCityCode = "310100", receiverArea = "黄浦区",
            receiverAreaCode = "310101", receiverAddress = "")
        vm.addReceiver(bean)
        AppHost.waitFor { vm.errMsg.value != null }
        assertEquals("请输入详细地址", vm.errMsg.value)
        vm.addReceiver(bean.copy(receiverAddress = "南京东路1号", receiverPhone = "1391234"))
        // errMsg keeps its last value, so the wait is for it to change from the previous error.
        AppHost.waitFor { vm.errMsg.value != "请输入详细地址" }
        assertEquals("手机号格式不正确", vm.errMsg.value)
        // Neither refused request stored anything, so the single seeded address is still the only
        // one.
        assertEquals(1, stored().size)
    }
}
