/*
 * Covers the agent screen: code counts, activating other users by phone, the activation records,
 * and a member's contact card for the agent above them. Each test checks the labels and then the
 * stored state in MallData and AccountEndpoints. activate types a phone, taps the action, confirms
 * in the latest dialog and settles. The confirmation must therefore be the most recently shown
 * dialog.
 */
package com.jalbevo.minebiz.mine.gold

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R

import mallserver.AccountEndpoints
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 87-89: activation codes, activation records, the diamond agent's card. */
class GoldAgentTest : AppTest() {

    /**
     * Reads a TextView's text as a plain String, so it can be compared with ==.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Types phone into field, taps go and confirms in ConfirmVipDialog. */
    private fun activate(screen: Activity, field: Int, go: Int, phone: String) {
        screen.findViewById<EditText>(field).setText(phone)
        screen.findViewById<View>(go).performClick()
        // The confirmation dialog is the latest one shown, and its btnNext sends the activation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()
        AppHost.settle()
    }

    @Test
    fun diamondAgentActivatesAGoldAgentUntilTheCodesRunOut() {
        AppHost.signIn("13900139000")
        val screen = AppHost.route("/mine/JinZhi/GoldVipStateActivity")
        // This account starts with one gold agent code and five member codes.
        AppHost.waitFor { text(screen, R.id.tvGoldVip) == "黄金代理商激活码 1个可激活" }
        assertEquals("会员激活码 5个可激活", text(screen, R.id.tvVip))
        // Activating user 3 spends the only gold code: the count drops from 1 to 0, user 3 reaches
        // level 3, and their account holds 100 member codes.
        activate(screen, R.id.etGoldPhone, R.id.tvToGoldVip, "13700137000")
        AppHost.waitFor { text(screen, R.id.tvGoldVip) == "黄金代理商激活码 0个可激活" }
        assertEquals(3, MallData.user("3")!!.level)
        assertEquals(100, AccountEndpoints.codes["3"]!!.vipNum)

        // With 0 gold codes left, the second activation is refused with a toast, and user 1 stays
        // at level 2.
        activate(screen, R.id.etGoldPhone, R.id.tvToGoldVip, "13800138000")
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "黄金代理商激活码不足" }
        assertEquals(2, MallData.user("1")!!.level)
    }

    @Test
    fun activationRecordsListWhoWasActivated() {
        AppHost.signIn("13900139000")
        val screen = AppHost.route("/mine/JinZhi/GoldVipStateActivity")
        // An empty tvVip means the data has not loaded yet.
        AppHost.waitFor { text(screen, R.id.tvVip).isNotEmpty() }
        screen.findViewById<View>(R.id.tvVipDetail).performClick()
        val records = AppHost.nextActivity()
        val list = records.findViewById<RecyclerView>(R.id.rcyContent)
        // Waiting for position 1 means both the header at position 0 and the first record are
        // bound.
        AppHost.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // The header counts one activated user. Row 1 shows that user's phone and the name of the
        // agent who activated them.
        assertEquals("已激活1人", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvNum).text.toString())
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("13800138000", row.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("钻石代理王", row.findViewById<TextView>(R.id.toName).text.toString())
    }

    @Test
    fun aVipContactsTheDiamondAgentAboveThem() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/GoldVipStateActivity")
        // The default account is a member, not an agent, so the page offers becoming a gold agent,
        // and tvBuy opens the agent's card.
        AppHost.waitFor { text(screen, R.id.tvOrderTitle) == "成为黄金代理商" }
        screen.findViewById<View>(R.id.tvBuy).performClick()
        val card = ShadowDialog.getLatestDialog()
        assertEquals("微信号：wang_agent", card.findViewById<TextView>(R.id.tvWechat).text.toString())
        // Copy puts only the WeChat id on the clipboard, without the 微信号： label.
        card.findViewById<View>(R.id.tvCopy).performClick()
        val clip = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("wang_agent", clip.primaryClip!!.getItemAt(0).text.toString())
        card.findViewById<View>(R.id.tvCall).performClick()
        // The call button starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // rather than placing the call.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900139000", dial.data.toString())
        card.findViewById<View>(R.id.ivClose).performClick()
        // ivClose dismisses the card.
        assertFalse(card.isShowing)
    }
}
