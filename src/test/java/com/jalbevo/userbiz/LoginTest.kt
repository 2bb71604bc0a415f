/*
 * Drives the sign-in screens under Robolectric: each test opens a screen through AppHost.route,
 * works its views with the click and type helpers below, then reads the outcome from the next
 * started intent, the latest toast, the TOKEN entry in EasySP and the accounts in MallData. The
 * helpers at the end are internal and top-level, so PasswordTest and SmsCodeTest in the same
 * package use them too.
 */
package com.jalbevo.userbiz

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import com.jalbevo.core.utils.EasySP
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.userbiz.identify.IdentifyCodeActivity
import com.jalbevo.userbiz.identify.RegisterIdentifyCodeActivity
import com.jalbevo.userbiz.login.LoginActivity
import com.jalbevo.userbiz.login.LoginPasswordActivity
import com.jalbevo.userbiz.login.LoginPhoneActivity
import com.zfy.social.core.manager.LoginManager

import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2-7: the login screen, WeChat sign-in, password login and its "forgot" link; and 403 -> login. */
class LoginTest : AppTest() {

    @Test
    fun nextSendsRegisteredPhoneToSmsLoginAndNewPhoneToRegister() {
        val login = AppHost.route("/user/JinZhi/LoginActivity")
        login.click(R.id.tvNext)
        // The empty-phone toast is read straight after the click, so it must be raised within the
        // click itself; the bad-format toast below is awaited instead.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.type(R.id.etUserPhone, "1380013")
        login.click(R.id.tvNext)
        waitToast("手机号格式不正确")

        // 13800138000 is user 1's phone, so the code screen opens in SMS-login mode with state 1;
        // the unknown 13600136000 below gets the same screen with an empty invite and no state.
        login.type(R.id.etUserPhone, "13800138000")
        login.click(R.id.tvNext)
        nextIntent().run {
            assertEquals(RegisterIdentifyCodeActivity::class.java.name, component!!.className)
            assertEquals("13800138000", getStringExtra("phone"))
            assertEquals(1, getIntExtra("state", 0))
        }
        login.type(R.id.etUserPhone, "13600136000")
        login.click(R.id.tvNext)
        // This second nextIntent sees the new screen only because the first call already removed
        // the earlier intent from the queue.
        nextIntent().run {
            assertEquals(RegisterIdentifyCodeActivity::class.java.name, component!!.className)
            assertEquals("", getStringExtra("invite"))
            assertFalse(hasExtra("state"))
        }
    }

    @Test
    fun boundWeChatSignsInAndGoesHome() {
        val login = AppHost.route("/user/JinZhi/LoginActivity")
        // The default WeChat account signs in as user 1, so one click both reaches home and closes
        // the login screen.
        login.click(R.id.tvWeChat)
        assertEquals(HomeActivity::class.java.name, nextIntent().component!!.className)
        assertEquals("1", MallData.tokens[token()])
        assertTrue(login.isFinishing)
    }

    @Test
    fun unboundWeChatIsPassedOnAndBoundByPasswordLogin() {
        // wxAccount is static state that other tests share, so the finally block restores the
        // default account even when an assertion fails.
        LoginManager.wxAccount = "wx_new_friend"
        try {
            val login = AppHost.route("/user/JinZhi/LoginActivity")
            login.click(R.id.tvWeChat)
            waitToast("您还没有注册账号/微信还未绑定账号")
            assertNull(shadowOf(app()).peekNextStartedActivity())

            login.type(R.id.etUserPhone, "13900139000")
            // With a phone typed, the password link hands the refused WeChat openId to the phone
            // screen and on to the password screen, so the login as user 2 below binds that
            // openId.
            login.click(R.id.tvPassword)
            val phoneScreen = AppHost.nextActivity() as LoginPhoneActivity
            assertEquals("wx_new_friend", phoneScreen.openId)
            phoneScreen.click(R.id.tvNext)
            val passwordScreen = AppHost.nextActivity() as LoginPasswordActivity
            assertEquals("13900139000", passwordScreen.findViewById<TextView>(R.id.tvLoginPhone).text.toString())
            passwordScreen.type(R.id.etPassword, "123456")
            passwordScreen.click(R.id.tvNext)

            assertEquals(HomeActivity::class.java.name, nextIntent().component!!.className)
            assertEquals("2", MallData.tokens[token()])
            assertEquals("wx_new_friend", MallData.user("2")!!.wxOpenId)
            // Every sign-in screen closes.
            assertTrue(login.isFinishing && phoneScreen.isFinishing)
        } finally {
            LoginManager.wxAccount = "wx_demo_user"
        }
    }

    @Test
    fun wrongPasswordIsRefusedAndForgetOpensSmsCheck() {
        val screen = AppHost.route("/user/JinZhi/LoginPasswordActivity") { withString("phone", "13800138000") }
        screen.click(R.id.tvNext)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        screen.type(R.id.etPassword, "654321")
        screen.click(R.id.tvNext)
        waitToast("账号或密码错误")
        // A refused password stores no token, which token() reads as an empty string.
        assertEquals("", token())

        screen.click(R.id.tvForget)
        nextIntent().run {
            assertEquals(IdentifyCodeActivity::class.java.name, component!!.className)
            assertEquals("13800138000", getStringExtra("phone"))
        }
    }

    @Test
    fun unknownTokenSendsUserToLogin() {
        // An unknown token is saved before the screen opens, so the password change is refused and
        // the app opens the login screen instead.
        EasySP.init(app()).putString("TOKEN", "expired-token")
        val screen = AppHost.route("/user/JinZhi/ReSetPasswordActivity")
        screen.type(R.id.etPassword, "123456")
        screen.type(R.id.etRePassword, "654321")
        screen.click(R.id.btnSure)
        assertEquals(LoginActivity::class.java.name, nextIntent().component!!.className)
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MallData.user("1")!!.password)
    }
}

internal fun app() = RuntimeEnvironment.getApplication()

internal fun token() = EasySP.init(app()).getString("TOKEN")

internal fun Activity.click(id: Int) {
    findViewById<android.view.View>(id).performClick()
}

/**
 * Replaces the field's whole text, so a test can refill a field between attempts.
 */
internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Waits for the screen the app asks for next and takes its intent. */
internal fun nextIntent(): Intent {
    // Polls until an intent is queued, then nextStartedActivity removes and returns it, so each
    // call consumes exactly one started screen, in start order.
    AppHost.waitFor { shadowOf(app()).peekNextStartedActivity() != null }
    return shadowOf(app()).nextStartedActivity
}

/**
 * For toasts that appear after the click has returned, where an immediate getTextOfLatestToast
 * check would see an older toast or none.
 */
internal fun waitToast(text: String) = AppHost.waitFor { ShadowToast.getTextOfLatestToast() == text }
