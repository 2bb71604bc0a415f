/*
 * Exercises the profile screens against the in-memory mall server. Each test signs in, routes to
 * one screen and edits it through its views and dialogs. It then reads MallData or
 * AccountEndpoints to see what was stored. Small helpers read a TextView's text, find a dialog
 * view by its label with a depth-first walk, and send a raw tap so a wheel picker can be driven by
 * position. Where a screen finishes before its save is visible, AppHost.settle runs after the
 * finish wait and before the server is read.
 */
package com.jalbevo.minebiz.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.contrarywind.view.WheelView
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.picutils.PicUtils

import mallserver.AccountEndpoints
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 95, 97, 98: profile (avatar, nickname, sex), real name, WeChat id. */
class ProfileTest : AppTest() {

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The view in the latest dialog showing this text. */
    private fun inDialog(label: String): View {
        // The walk is depth-first in child order, so the first TextView whose text equals the
        // label wins, and the !! below fails the test if none matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, which the view reads as a tap; x is
     * fixed at 10 px and only y picks the spot.
     */
    private fun tap(v: View, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, y, 0))
    }

    @Test
    fun profileChangesNicknameSexAndAvatar() {
        // Granted before the screen opens, so that choosing 拍照 leads straight to the capture
        // intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/SelfInfoActivity")
        AppHost.waitFor { text(screen, R.id.etNick) == "金小致" }
        assertEquals("男", text(screen, R.id.tvSex))

        screen.findViewById<View>(R.id.tvChangeHead).performClick()
        inDialog("拍照").performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // A 64x64 bitmap under the data extra is the small-photo result the capture action hands
        // back, and the screen uploads it.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The upload counts as done once user 1 has a photo URL, and the server must keep
        // non-empty bytes under that URL.
        AppHost.waitFor { MallData.user("1")!!.photoUrl.isNotEmpty() }
        assertTrue(AccountEndpoints.photos[MallData.user("1")!!.photoUrl]!!.isNotEmpty())
        // The picker's listener (this screen) is not kept once its result is in.
        assertNull(PicUtils.listener)

        screen.findViewById<EditText>(R.id.etNick).setText("小致同学")
        screen.findViewById<View>(R.id.llSex).performClick()
        val wheel = ShadowDialog.getLatestDialog().findViewById<WheelView>(R.id.wvSelect)
        // The wheel is tapped 40 dp below its centre, scaled by screen density, to pick the entry
        // below the shown one; the assertion after shows it becomes 女.
        tap(wheel, wheel.height / 2f + 40 * screen.resources.displayMetrics.density)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSelect).performClick()
        assertEquals("女", text(screen, R.id.tvSex))
        screen.findViewById<View>(R.id.tvRight).performClick()
        AppHost.waitFor { screen.isFinishing }
        // Runs after the screen has finished, so the save it started is complete before the stored
        // nickname and sex are read.
        AppHost.settle()
        assertEquals("小致同学", MallData.user("1")!!.nickname)
        assertEquals(2, MallData.user("1")!!.sex)
    }

    @Test
    fun aSecretSexStaysSecretWhenOnlyTheNicknameChanges() {
        AppHost.signIn("13900139000")
        val screen = AppHost.route("/mine/JinZhi/SelfInfoActivity")
        AppHost.waitFor { text(screen, R.id.etNick) == "钻石代理王" }
        assertEquals("保密", text(screen, R.id.tvSex))
        screen.findViewById<EditText>(R.id.etNick).setText("王代理")
        screen.findViewById<View>(R.id.tvRight).performClick()
        AppHost.waitFor { screen.isFinishing }
        AppHost.settle()
        // 保密 must be saved as 0, the value it was loaded as, even though only the nickname was
        // edited.
        assertEquals(listOf("王代理", 0), MallData.user("2")!!.let { listOf(it.nickname, it.sex) })
    }

    @Test
    fun realNameIsCheckedAndStored() {
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/mine/JinZhi/RealNameActivity")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etName).setText("李小龙")
        // A 14-digit number is refused as a bad ID format, while the 18-character one with a
        // lowercase x is accepted and stored with the X uppercased.
        screen.findViewById<EditText>(R.id.etNameNum).setText("44010619900101")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
        screen.findViewById<EditText>(R.id.etNameNum).setText("44010619900101123x")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.waitFor { screen.isFinishing }
        assertEquals("李小龙", MallData.user("3")!!.realname)
        assertEquals("44010619900101123X", MallData.user("3")!!.idCard)
    }

    @Test
    fun weChatIdIsSet() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/SetWeChatCodeActivity")
        // The id the server holds is shown, to be changed.
        AppHost.waitFor { text(screen, R.id.etWechat) == "jinxiaozhi" }
        // The field is cleared first so the empty-input toast can be checked before a new id is
        // saved.
        screen.findViewById<EditText>(R.id.etWechat).setText("")
        screen.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etWechat).setText("jin_xz2024")
        screen.findViewById<View>(R.id.btnNext).performClick()
        AppHost.waitFor { screen.isFinishing }
        assertEquals("jin_xz2024", MallData.user("1")!!.wxId)
    }
}
