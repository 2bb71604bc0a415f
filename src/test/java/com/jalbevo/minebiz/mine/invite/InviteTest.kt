/*
 * Follows the invite flow from MineInviteActivity into WeChatInviteActivity. It checks the invite
 * code, shown one character per TextView, and the generated share image, then saves and shares the
 * card. Saving writes to external storage, so the permission is granted before any screen opens.
 */
package com.jalbevo.minebiz.mine.invite

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 85-86: the invite page, its QR code, saving it and sharing it to WeChat. */
class InviteTest : AppTest() {

    @Test
    fun invitePageShowsTheCodeAndSavesAndSharesTheCard() {
        // Granted on the application shadow, so it holds for every activity the test opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppHost.signIn()
        val start = AppHost.route("/mine/JinZhi/MineInviteActivity")
        start.findViewById<View>(R.id.tvWeChatTo).performClick()
        val screen = AppHost.nextActivity()
        assertTrue(screen is WeChatInviteActivity)
        val code = screen.findViewById<LinearLayout>(R.id.llInviteCode)
        // The code row gets one child per character, six for this code. Joining their texts back
        // in order must give the account's invite code.
        AppHost.waitFor { code.childCount == 6 }
        assertEquals("JZ0001", (0 until 6).joinToString("") { (code.getChildAt(it) as TextView).text })
        // The share image counts as ready once it is a BitmapDrawable, and this is checked before
        // the save and share taps.
        AppHost.waitFor { screen.findViewById<ImageView>(R.id.ivShare).drawable is BitmapDrawable }

        screen.findViewById<View>(R.id.tvQRCode).performClick()
        // Saving reports 已保存, and the WeChat share reports 分享成功.
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "已保存" }
        screen.findViewById<View>(R.id.tvWeChat).performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "分享成功" }
    }
}
