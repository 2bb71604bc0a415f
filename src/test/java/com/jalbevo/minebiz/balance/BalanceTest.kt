package com.jalbevo.minebiz.balance

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.Screen
import com.jalbevo.minebiz.balance.withdraw.MineWithdrawActivity
import com.jalbevo.minebiz.balance.withdraw.dialog.PayPasswordDialog
import com.jalbevo.minebiz.balance.withdraw.fee.FeeDetailListActivity
import com.jalbevo.ui.sqpart.SeparatedPayEditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import mallserver.AccountEndpoints
import mallserver.MallData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 74-78: balance, bill, withdrawal with the pay password, withdrawal records. */
class BalanceTest : AppTest() {

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity pops the recorded start, so each call reads the next screen the app
     * asked for.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    /** The item view of row i of the screen's list, laid out. */
    private fun row(a: Activity, i: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.rcyContent)
        // A row's holder exists only after the list has data and is laid out, so it is waited for
        // before use.
        AppHost.waitFor { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun balanceShowsTheAccountAndLeadsToBillAndWithdrawal() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/MineBalanceActivity")
        // tvLeftValue fills in only once the account has loaded, so all figures below are read
        // after it.
        AppHost.waitFor { text(screen, R.id.tvLeftValue).isNotEmpty() }
        assertEquals("1280.50元", text(screen, R.id.tvBalancePrice))
        assertEquals("累计收益 5620.00元", text(screen, R.id.tvBalanceAll))
        assertEquals("+18.80", text(screen, R.id.tvBalanceTodayPrice))
        assertEquals("300.00", text(screen, R.id.tvWaitValue))
        screen.findViewById<View>(R.id.tvDetail).performClick()
        assertEquals(FeeDetailListActivity::class.java.name, nextScreen())
        screen.findViewById<View>(R.id.btnWithdraw).performClick()
        assertEquals(MineWithdrawActivity::class.java.name, nextScreen())
    }

    @Test
    fun billListsTheLedgerNewestFirst() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/FeeDetailListActivity")
        val first = row(screen, 0)
        assertEquals("直推会员奖励", first.findViewById<TextView>(R.id.tvWithdrawTitle).text.toString())
        // Ledger amounts show one decimal with a sign: +18.8 is a credit, and row 3's -100.0 a
        // debit.
        assertEquals("+18.8", first.findViewById<TextView>(R.id.tvWithdrawState).text.toString())
        assertEquals("-100.0", row(screen, 3).findViewById<TextView>(R.id.tvWithdrawState).text.toString())
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.rcyContent).adapter!!.itemCount)
        // Seven lines are one page: a pull-up finds no more.
        val srl = screen.findViewById<SmartRefreshLayout>(R.id.srlLayout)
        // The first load-more runs the page request; seven lines filled only one page, so the
        // second call is expected to return false.
        srl.autoLoadMore()
        Screen.settle()
        assertFalse(srl.autoLoadMore())
    }

    private fun withdrawScreen(): AppCompatActivity {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/MineWithdrawActivity") as AppCompatActivity
        AppHost.waitFor { text(screen, R.id.tvBankName).isNotEmpty() }
        return screen
    }

    /** Types amount, taps 提现 and, when the pay password sheet opens, types password into it. */
    private fun withdraw(screen: AppCompatActivity, amount: String, password: String? = null) {
        screen.findViewById<EditText>(R.id.etMoney).setText(amount)
        screen.findViewById<View>(R.id.btnWithdraw).performClick()
        // A short settle lets the click's checks run and the sheet open; without a password the
        // caller reads the toast next.
        AppHost.settle(100)
        if (password == null) return
        // single fails if the sheet did not open or opened more than once.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PayPasswordDialog>().single()
        // No confirm button is tapped afterwards, so typing the full password is what has to
        // submit the withdrawal.
        sheet.dialog!!.findViewById<SeparatedPayEditText>(R.id.spPayPass).setText(password)
        AppHost.settle()
    }

    @Test
    fun withdrawalMovesTheAmountToAPendingRecord() {
        val screen = withdrawScreen()
        assertEquals("尾号 3445 储蓄卡", text(screen, R.id.tvBankNum))
        screen.findViewById<View>(R.id.tvPriceTips).performClick()
        // Tapping the tips fills in the whole available balance, 1280.5.
        assertEquals("1280.5", text(screen, R.id.etMoney))
        withdraw(screen, "100", "123456")
        val me = MallData.user("1")!!
        // 1280.5 minus 100 leaves 1180.5, so the 1.0 fee on the pending record is not taken from
        // canUseAmount as well.
        assertEquals(1180.5, me.canUseAmount, 0.001)
        // single with status 0 means the new withdrawal is the only pending record.
        val pending = AccountEndpoints.withdrawals["1"]!!.single { it.status == 0 }
        assertEquals(1.0, pending.fee, 0.001)
        // The card number ends in 3445, matching the 尾号 shown on screen.
        assertEquals("6222020200112233445", pending.bankCardNo)
        AppHost.waitFor { text(screen, R.id.tvPriceTips).startsWith("可提现余额  1180.5元") }
    }

    @Test
    fun withdrawalAmountBoundsAndPayPasswordAreChecked() {
        val screen = withdrawScreen()
        withdraw(screen, "")
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        // "." gives no amount, so it gets the same message as an empty field.
        withdraw(screen, ".")
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())
        // 1280.51 is one cent above the 1280.50 balance, and 49.99 one cent below the lowest
        // accepted amount of 50.
        withdraw(screen, "1280.51")
        assertEquals("提现金额大于可用余额", ShadowToast.getTextOfLatestToast())
        withdraw(screen, "49.99")
        assertEquals("提现金额小于最低可提现金额", ShadowToast.getTextOfLatestToast())
        withdraw(screen, "50", "654321")
        // The wrong password is known only once the server answers, so the toast is waited for.
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "提现密码错误" }
        assertEquals(1280.5, MallData.user("1")!!.canUseAmount, 0.001)
        // Only the two seeded records remain, so no refused attempt added a withdrawal.
        assertEquals(2, AccountEndpoints.withdrawals["1"]!!.size)
    }

    @Test
    fun withdrawalRecordsShowTheirReviewState() {
        AppHost.signIn()
        val screen = AppHost.route("/mine/JinZhi/MineWithdrawListActivity")
        val refused = row(screen, 0)
        // Row 0 is refused and shows its state; row 1 is paid, hides the state and shows only the
        // amount.
        assertEquals(View.VISIBLE, refused.findViewById<View>(R.id.tvWithdrawState).visibility)
        assertEquals("审核失败", refused.findViewById<TextView>(R.id.tvWithdrawState).text.toString())
        val paid = row(screen, 1)
        assertEquals(View.GONE, paid.findViewById<View>(R.id.tvWithdrawState).visibility)
        assertEquals("200.0", paid.findViewById<TextView>(R.id.tvMoney).text.toString())
    }
}
