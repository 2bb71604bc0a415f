/*
 * Checks the password screens against MallData: each test signs in, opens a screen by route,
 * enters values and compares the stored hash with md5 of the accepted entry. Pay passwords go
 * through one SeparatedPayEditText filled twice, and the tests read btnSure's visibility to tell
 * whether both fills were accepted.
 */
package com.jalbevo.userbiz

import android.app.Activity
import android.view.View

import com.jalbevo.core.utils.md5
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.ui.sqpart.SeparatedPayEditText

import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Jobs 14-16: set and change the login password and the withdraw (pay) password. */
class PasswordTest : AppTest() {

    /**
     * Fills all six boxes at once; the tests rely on two successive calls counting as the first
     * and second entry.
     */
    private fun Activity.pay(digits: String) = findViewById<SeparatedPayEditText>(R.id.identifyPass).setText(digits)

    private fun Activity.sureShown() = findViewById<View>(R.id.btnSure).visibility == View.VISIBLE

    @Test
    fun setLoginPasswordNeedsTwoEqualEntries() {
        // 13700137000 is user 3, whose hash is checked below.
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/user/JinZhi/SetPasswordActivity")
        screen.type(R.id.etPassword, "abc123")
        screen.type(R.id.etRePassword, "abc124")
        screen.click(R.id.btnSure)
        assertEquals("新旧密码不相同，请重新输入", ShadowToast.getTextOfLatestToast())

        screen.type(R.id.etRePassword, "abc123")
        screen.click(R.id.btnSure)
        waitToast("登录密码设置成功")
        assertTrue(screen.isFinishing)
        assertEquals("abc123".md5(), MallData.user("3")!!.password)
    }

    @Test
    fun changeLoginPasswordChecksOldOne() {
        // The account signed in here is the one checked as user 1, whose current password 123456
        // is accepted below.
        AppHost.signIn()
        val screen = AppHost.route("/user/JinZhi/ReSetPasswordActivity")
        screen.type(R.id.etPassword, "111111")
        screen.type(R.id.etRePassword, "654321")
        screen.click(R.id.btnSure)
        waitToast("旧密码错误")

        screen.type(R.id.etPassword, "123456")
        screen.click(R.id.btnSure)
        waitToast("登录密码修改成功")
        assertTrue(screen.isFinishing)
        assertEquals("654321".md5(), MallData.user("1")!!.password)
    }

    @Test
    fun setPayPasswordNeedsTheSameSixDigitsTwice() {
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/user/JinZhi/SetPayPasswordActivity") { withString("phone", "13700137000") }
        screen.pay("135790")
        screen.pay("135791")
        assertEquals("两次输入密码不同，请重新输入", ShadowToast.getTextOfLatestToast())
        // A mismatch is refused on the spot, before any request, and keeps the confirm button
        // hidden.
        assertTrue(!screen.sureShown())

        screen.pay("135790")
        screen.pay("135790")
        assertTrue(screen.sureShown())
        screen.click(R.id.btnSure)
        AppHost.waitFor { screen.isFinishing }
        assertEquals("135790".md5(), MallData.user("3")!!.payPassword)
    }

    @Test
    fun changePayPasswordChecksCurrentOne() {
        AppHost.signIn()
        val screen = AppHost.route("/user/JinZhi/ReSetPayPasswordActivity")
        // The first fill is the current pay password and the second the new one; a wrong current
        // one is refused and both must be entered again.
        screen.pay("000000")
        screen.pay("246810")
        screen.click(R.id.btnSure)
        waitToast("当前提现密码错误")
        assertTrue(!screen.sureShown())

        screen.pay("123456")
        screen.pay("246810")
        screen.click(R.id.btnSure)
        AppHost.waitFor { screen.isFinishing }
        assertEquals("246810".md5(), MallData.user("1")!!.payPassword)
    }
}
