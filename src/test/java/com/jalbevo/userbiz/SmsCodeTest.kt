/*
 * Walks the SMS-code screens against MallData and UserEndpoints: each screen's send request
 * reaches the server, sent() waits for the code printed for that phone and type, and the test
 * types it into the SeparatedEditText. The types used here are 1 for SMS login with state 1, 0 for
 * registering, and 2 then 3 for the forgotten-password screen's first send and its resend.
 */
package com.jalbevo.userbiz

import android.widget.TextView

import com.jalbevo.core.utils.md5
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.ui.sqpart.SeparatedEditText
import com.jalbevo.userbiz.identify.RegisterIdentifyCodeActivity
import com.jalbevo.userbiz.login.LoginActivity
import com.jalbevo.userbiz.reset.ConfirmPassActivity
import com.jalbevo.userbiz.reset.ReSetPassActivity

import mallserver.MallData
import mallserver.UserEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 8-13: SMS login and register (with or without an inviter), and the forgotten-password chain. */
class SmsCodeTest : AppTest() {

    /** The code the server printed for phone, once the screen's request has reached it. */
    private fun sent(phone: String, type: Int): String {
        // Polls until the screen's send request has reached the server; before that sentCode gives
        // null.
        AppHost.waitFor { UserEndpoints.sentCode(phone, type) != null }
        return UserEndpoints.sentCode(phone, type)!!
    }

    private fun android.app.Activity.enterCode(code: String) =
        findViewById<SeparatedEditText>(R.id.identifyCode).setText(code)

    @Test
    fun smsLoginRefusesWrongCodeThenSignsIn() {
        val screen = AppHost.route("/user/JinZhi/RegisterIdentifyCodeActivity") {
            withString("phone", "13800138000").withString("openId", "").withInt("state", 1)
        }
        val code = sent("13800138000", 1)
        AppHost.waitFor { screen.findViewById<TextView>(R.id.tvReSend).text.startsWith("再次发送") }
        // Picks a code sure to differ from the real one: if the server sent 000000 the wrong entry
        // is 111111, otherwise it is 000000.
        screen.enterCode(if (code == "000000") "111111" else "000000")
        waitToast("验证码错误")

        screen.enterCode(code)
        assertEquals(HomeActivity::class.java.name, nextIntent().component!!.className)
        assertEquals("1", MallData.tokens[token()])
    }

    @Test
    fun registerWithInviteCodeShowsReferrerAndCreatesInvitedUser() {
        val invite = AppHost.route("/user/JinZhi/RegisterInviteActivity") {
            withString("phone", "13600136000").withString("openId", "wx_new_friend")
        }
        // The invite screen takes the invite code in its etUserPhone field; JZ9999 matches no
        // user.
        invite.type(R.id.etUserPhone, "JZ9999")
        invite.click(R.id.tvNext)
        waitToast("邀请人不存在")

        invite.type(R.id.etUserPhone, "JZ0002")
        invite.click(R.id.tvNext)
        // JZ0002 is user 2 with phone 13900139000, shown on a dialog card whose btnNext carries
        // the code on to the SMS screen.
        AppHost.waitFor { ShadowDialog.getLatestDialog() != null }
        val card = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("邀请码：JZ0002", card.findViewById<TextView>(R.id.tvInviteCode).text.toString())
        assertEquals("电话：   13900139000", card.findViewById<TextView>(R.id.tvPhone).text.toString())
        card.findViewById<android.view.View>(R.id.btnNext).performClick()

        val screen = AppHost.nextActivity() as RegisterIdentifyCodeActivity
        assertEquals("JZ0002", screen.invite)
        screen.enterCode(sent("13600136000", 0))
        assertEquals(HomeActivity::class.java.name, nextIntent().component!!.className)
        // Registering creates the account with user 2 as referrer, the openId passed in, an invite
        // code of its own and the current token.
        val user = MallData.userByPhone("13600136000")!!
        assertEquals("2", user.referrerId)
        assertEquals("wx_new_friend", user.wxOpenId)
        assertEquals(user.userId, MallData.tokens[token()])
        assertNotEquals("", user.inviteCode)
    }

    @Test
    fun registerWithoutInviterHasNoReferrer() {
        val invite = AppHost.route("/user/JinZhi/RegisterInviteActivity") {
            withString("phone", "13600136000").withString("openId", "")
        }
        // tvPassword here skips the inviter, so the SMS screen gets an empty invite and the new
        // user has no referrer.
        invite.click(R.id.tvPassword)
        val screen = AppHost.nextActivity() as RegisterIdentifyCodeActivity
        assertEquals("", screen.invite)
        screen.enterCode(sent("13600136000", 0))
        assertEquals(HomeActivity::class.java.name, nextIntent().component!!.className)
        assertEquals(null, MallData.userByPhone("13600136000")!!.referrerId)
    }

    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val identify = AppHost.route("/user/JinZhi/IdentifyCodeActivity") { withString("phone", "13800138000") }
        // Waiting for the first code before pressing resend keeps the two sends apart; only the
        // resent code, type 3, is entered.
        sent("13800138000", 2)
        identify.click(R.id.tvReSend)
        val code = sent("13800138000", 3)
        identify.enterCode(code)

        val reset = AppHost.nextActivity() as ReSetPassActivity
        assertEquals(code, reset.identifyCode)
        reset.type(R.id.etPassword, "654321")
        reset.click(R.id.tvNext)
        // ReSetPassActivity only carries the new password on and closes; the confirm screen sends
        // the request with the code.
        assertTrue(reset.isFinishing)

        val confirm = AppHost.nextActivity() as ConfirmPassActivity
        confirm.type(R.id.etPassword, "654322")
        confirm.click(R.id.tvNext)
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast())
        confirm.type(R.id.etPassword, "654321")
        confirm.click(R.id.tvNext)
        assertEquals(LoginActivity::class.java.name, nextIntent().component!!.className)
        assertEquals("654321".md5(), MallData.user("1")!!.password)
    }

    @Test
    fun forgetRefusesWrongCode() {
        // The confirm screen is opened directly with a code that was never sent, so the stored
        // hash must stay that of 123456.
        val confirm = AppHost.route("/user/JinZhi/ConfirmPassActivity") {
            withString("phone", "13800138000").withString("identifyCode", "000000").withString("password", "654321")
        }
        confirm.type(R.id.etPassword, "654321")
        confirm.click(R.id.tvNext)
        waitToast("验证码错误")
        assertEquals("123456".md5(), MallData.user("1")!!.password)
    }
}
