/*
 * Drives the bank card screens under Robolectric and checks both what they show and what they
 * change in the account endpoints' card lists. The helper row waits until the list has bound a
 * holder at a position, so row and ticked can be called right after routing or a click.
 * defaultCard reads user "1"'s stored cards, and single makes it fail unless exactly one card is
 * default. pickIn replays a picker that was started for result: it takes the pending request, lets
 * the test act inside the picker, waits for the picker to finish, and delivers its result to the
 * asking screen. Each picker tap must therefore be followed by pickIn before the next field is
 * used.
 */
package com.jalbevo.minebiz.balance

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.bank.AddBankActivity
import com.jalbevo.minebiz.setting.real.RealNameActivity

import mallserver.AccountEndpoints

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 79-82: the bank card list, adding a card with its bank and branch pickers. */
class BankCardTest : AppTest() {

    /**
     * RecyclerView only binds holders after layout, so the lookup is polled until it is non-null;
     * the second lookup can then use !!.
     */
    private fun row(a: Activity, i: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.rcyContent)
        AppHost.waitFor { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The visible ivSelect mark is the tick the list puts on the default card.
     */
    private fun ticked(a: Activity, i: Int) = row(a, i).findViewById<View>(R.id.ivSelect).visibility == View.VISIBLE

    /**
     * single throws when no card or more than one card is default, so every call also checks that
     * exactly one default exists.
     */
    private fun defaultCard() = AccountEndpoints.cards["1"]!!.single { it.isDefault }.bankName

    @Test
    fun tappingACardMakesItTheDefault() {
        AppHost.signIn()
        // The default account starts with two cards, and the first row is the default one.
        val screen = AppHost.route("/mine/JinZhi/BankListActivity")
        assertEquals("尾号 3445 储蓄卡", row(screen, 0).findViewById<TextView>(R.id.tvBankNum).text.toString())
        assertTrue(ticked(screen, 0))
        // Clicking the second row's content sends the set-default request. The server state is
        // waited on first, then the ticks, because both update asynchronously.
        row(screen, 1).findViewById<View>(R.id.clContent).performClick()
        AppHost.waitFor { defaultCard() == "招商银行" }
        AppHost.waitFor { ticked(screen, 1) && !ticked(screen, 0) }
    }

    @Test
    fun deletingTheDefaultCardPassesTheDefaultOn() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/BankListActivity")
        // Deleting the default card leaves one card, and the remaining card must become the
        // default. The list then shows a single row, ticked.
        row(screen, 0).findViewById<View>(R.id.btnDelete).performClick()
        AppHost.waitFor { AccountEndpoints.cards["1"]!!.size == 1 }
        assertEquals("招商银行", defaultCard())
        AppHost.waitFor { screen.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount == 1 && ticked(screen, 0) }
    }

    @Test
    fun addingACardNeedsARealName() {
        // This account is expected to lack a real name, so tvRight starts RealNameActivity instead
        // of the add screen.
        AppHost.signIn("13700137000")
        val screen = AppHost.route("/mine/JinZhi/BankListActivity")
        screen.findViewById<View>(R.id.tvRight).performClick()
        // peek leaves the started intent queued, so the assertion below can still take it with
        // nextStartedActivity.
        AppHost.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(RealNameActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Back on the default account, the same button opens AddBankActivity.
        AppHost.signIn()
        val mine = AppHost.route("/mine/JinZhi/BankListActivity")
        mine.findViewById<View>(R.id.tvRight).performClick()
        AppHost.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(AddBankActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }

    /** Opens the picker the screen asked for, lets pick() choose in it, and hands its result back. */
    private fun pickIn(screen: Activity, pick: (Activity) -> Unit) {
        // Peeked rather than taken: the request's intent is needed later to match the result to
        // this request.
        val asked = shadowOf(screen).peekNextStartedActivityForResult()
        val picker = AppHost.nextActivity()
        pick(picker)
        // The picker sets its result before finishing, so waiting for isFinishing makes resultCode
        // and resultIntent final before they are read.
        AppHost.waitFor { picker.isFinishing }
        // receiveResult routes the picker's result into the asking screen's onActivityResult.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun addBankPicksBankAndBranchAndBindsTheCard() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/AddBankActivity")
        // The holder name is filled in from the account once its data arrives, so it is waited on
        // before the first submit.
        AppHost.waitFor { screen.findViewById<TextView>(R.id.etBankUser).text.toString() == "张三" }
        // With no bank chosen, submit is refused with a toast before any request is sent.
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请先选择银行", ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.llBankSelect).performClick()
        // Row 3 of the bank list is the bank whose code, 105, is checked on the stored card at the
        // end.
        pickIn(screen) { banks -> row(banks, 3).performClick() }
        assertEquals("中国建设银行", screen.findViewById<TextView>(R.id.etBankSelect).text.toString())

        screen.findViewById<View>(R.id.llBankBranch).performClick()
        pickIn(screen) { search ->
            val box = search.findViewById<EditText>(R.id.etSearchList)
            // Searching for the district narrows the branch list to one entry. settle lets the
            // search request and the list refresh finish before the count is checked.
            box.setText("海淀")
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppHost.settle()
            assertEquals(1, search.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount)
            row(search, 0).performClick()
        }
        assertEquals("中国建设银行北京海淀支行", screen.findViewById<TextView>(R.id.etBankBranchNum).text.toString())

        // An eight-digit number fails the format check. The nineteen-digit number below passes,
        // and the screen finishes.
        screen.findViewById<EditText>(R.id.etBankNum).setText("62170012")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "银行卡号格式不正确" }
        screen.findViewById<EditText>(R.id.etBankNum).setText("6217000010012345678")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.waitFor { screen.isFinishing }
        // The new card is appended to the end of user "1"'s list, carrying the branch id and bank
        // code picked above.
        val card = AccountEndpoints.cards["1"]!!.last()
        assertEquals("6217000010012345678", card.bankCardNo)
        assertEquals("70005", card.branchId)
        assertEquals("105", card.bankNameCode)
    }
}
