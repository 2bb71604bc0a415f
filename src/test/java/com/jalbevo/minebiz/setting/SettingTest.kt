/*
 * Covers the settings screen and the account-safety screen it opens. The settings helper signs in
 * with a phone, routes to the screen and waits until that phone is shown, which marks the profile
 * as loaded; the default phone belongs to user 1 here. Tests then check labels or follow rows to
 * the next started activity. Others act on WeChat binding and logout and read MallData or stored
 * preferences for the result.
 */
package com.jalbevo.minebiz.setting

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.test.platform.app.InstrumentationRegistry

import com.jalbevo.core.utils.EasySP
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.setting.safe.AccountSafeActivity
import com.zfy.social.core.manager.LoginManager

import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 92-94 and 96: settings rows, WeChat binding, logout, account safety. */
class SettingTest : AppTest() {

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Returns the intent of the next activity started through the application, without launching
     * it; reading it takes it off the queue, so each call yields a later start.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun settings(phone: String = "13800138000"): Activity {
        AppHost.signIn(phone)
        val screen = AppHost.route("/mine/JinZhi/SettingActivity")
        AppHost.waitFor { text(screen, R.id.tvPhone) == phone }
        return screen
    }

    @Test
    fun settingsShowTheProfileAndOpenAccountSafety() {
        val screen = settings()
        // User 1 is verified, has WeChat jinxiaozhi bound and has an inviter, so every row shows
        // its bound state.
        assertEquals("已认证", text(screen, R.id.tvRealName))
        assertEquals("解绑", text(screen, R.id.tvBindWeChat))
        assertEquals("jinxiaozhi", text(screen, R.id.tvBindWeChatNum))
        assertEquals("已绑定", text(screen, R.id.tvBindInviter))
        screen.findViewById<View>(R.id.llSafe).performClick()
        val safe = AppHost.nextActivity()
        assertTrue(safe is AccountSafeActivity)
        assertEquals("修改登录密码", text(safe, R.id.tvPass))
        assertEquals("修改提现密码", text(safe, R.id.tvPayPass))
        safe.findViewById<View>(R.id.llSetWithdrawPass).performClick()
        assertTrue(nextScreen().component!!.className.endsWith("ReSetPayPasswordActivity"))
    }

    @Test
    fun accountSafetyOffersToSetMissingPasswords() {
        AppHost.signIn("13900139000")
        // Opened directly with extras rather than from settings, so the flags alone decide the
        // labels: login password set, withdrawal password not.
        val safe = AppHost.route("/mine/JinZhi/AccountSafeActivity") {
            withBoolean("loginPWSetStatus", true).withBoolean("payPWSetStatus", false).withString("phone", "13900139000")
        }
        assertEquals("设置提现密码", text(safe, R.id.tvPayPass))
        safe.findViewById<View>(R.id.llSetWithdrawPass).performClick()
        val next = nextScreen()
        assertTrue(next.component!!.className.endsWith("SetPayPasswordActivity"))
        // The phone extra is passed on to the set-withdrawal-password screen.
        assertEquals("13900139000", next.getStringExtra("phone"))
    }

    @Test
    fun aPasswordSetFromAccountSafetyShowsOnReturn() {
        val screen = settings("13700137000")
        screen.findViewById<View>(R.id.llSafe).performClick()
        val safe = AppHost.nextActivity()
        // User 3 has no login password yet, so the row offers to set one.
        assertEquals("设置登录密码", text(safe, R.id.tvPass))
        safe.findViewById<View>(R.id.llSetLoginPass).performClick()
        val set = AppHost.nextActivity()
        set.findViewById<EditText>(R.id.etPassword).setText("abc123")
        set.findViewById<EditText>(R.id.etRePassword).setText("abc123")
        set.findViewById<View>(R.id.btnSure).performClick()
        AppHost.waitFor { set.isFinishing }
        // The pause and resume a screen gets when the one above it finishes are driven by hand, so
        // account safety reloads and shows the password as set.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(safe); callActivityOnResume(safe) }
        AppHost.waitFor { text(safe, R.id.tvPass) == "修改登录密码" }
        safe.findViewById<View>(R.id.llSetLoginPass).performClick()
        // With a password now set, the same row opens the change screen instead.
        assertTrue(nextScreen().component!!.className.endsWith("ReSetPasswordActivity"))
    }

    @Test
    fun weChatIsUnboundAfterConfirmAndBoundAgain() {
        val screen = settings()
        screen.findViewById<View>(R.id.tvBindWeChat).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        val box = (confirm.window!!.decorView as android.view.ViewGroup)
        // Searches the dialog depth-first for the TextView reading 确定, the confirm button.
        fun find(v: View): View? = if (v is TextView && v.text == "确定") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(box)!!.performClick()
        AppHost.waitFor { text(screen, R.id.tvBindWeChat) == "绑定" }
        assertEquals("", MallData.user("1")!!.wxOpenId)
        screen.findViewById<View>(R.id.tvBindWeChat).performClick()
        AppHost.waitFor { text(screen, R.id.tvBindWeChat) == "解绑" }
        // Binding again stores the account LoginManager reports as the WeChat open id.
        assertEquals(LoginManager.wxAccount, MallData.user("1")!!.wxOpenId)
    }

    @Test
    fun aWeChatBoundToSomeoneElseIsRefused() {
        val screen = settings("13900139000")
        screen.findViewById<View>(R.id.tvBindWeChat).performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "该微信已绑定其他账号" }
        // The refused bind leaves user 2 with no open id.
        assertEquals("", MallData.user("2")!!.wxOpenId)
    }

    @Test
    fun logoutGoesToLoginAndClearsTheToken() {
        val screen = settings()
        screen.findViewById<View>(R.id.btnExit).performClick()
        assertTrue(nextScreen().component!!.className.endsWith("LoginActivity"))
        assertTrue(screen.isFinishing)
        // Logout empties the stored TOKEN, starts the login screen and finishes settings.
        assertEquals("", EasySP.init(screen).getString("TOKEN"))
    }
}
