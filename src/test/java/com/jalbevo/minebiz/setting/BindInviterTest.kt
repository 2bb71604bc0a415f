/*
 * Drives the settings flow for binding an inviter from start to finish. A new user is added to
 * MallData and signed in. The test then goes from the settings row to the bind screen, through an
 * empty-input check, a lookup by invite code and a confirmation dialog. It ends when the server's
 * record for that user holds the referrer.
 */
package com.jalbevo.minebiz.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.setting.invite.BindInviterActivity

import mallserver.MallData
import mallserver.User

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 99: binding an inviter from the settings, after confirming who it is. */
class BindInviterTest : AppTest() {

    @Test
    fun inviterIsLookedUpConfirmedAndBound() {
        // User 9 is added under MallData's lock with an invite code of its own, and the settings
        // row must read 未绑定 for it before binding starts.
        synchronized(MallData) { MallData.users += User(userId = "9", phone = "13600136000", inviteCode = "JZ0009") }
        AppHost.signIn("13600136000")
        val settings = AppHost.route("/mine/JinZhi/SettingActivity")
        AppHost.waitFor { settings.findViewById<TextView>(R.id.tvBindInviter).text.toString() == "未绑定" }
        settings.findViewById<View>(R.id.llInviter).performClick()
        val screen = AppHost.nextActivity()
        assertTrue(screen is BindInviterActivity)

        screen.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("请输入邀请人手机号或邀请码", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etInviter).setText("JZ0002")
        screen.findViewById<View>(R.id.btnNext).performClick()
        AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm button is looked up inside the latest dialog, not on the bind screen, though
        // it shares the btnNext id.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()
        AppHost.waitFor { screen.isFinishing }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // Code JZ0002 resolves to user 2, so that id is stored as user 9's referrer.
        assertEquals("2", MallData.user("9")!!.referrerId)
    }
}
