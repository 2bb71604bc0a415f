/*
 * Runs the withdrawal screen. It asks the view model for withdrawal info and then observes its
 * error, init and withdraw results. The init result fills the balance, the bank card and the
 * limits into the fields all, minAmount, withdrawFeeRate and bankId, and the click handlers read
 * those fields later. A submit checks the entered amount against those fields, asks for a pay
 * password in a dialog and passes the amount, password and card id to the view model. Each
 * withdraw result is shown as a toast and triggers a fresh init load.
 */
package com.jalbevo.minebiz.balance.withdraw

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.withdraw.bean.WithdrawInitPOJO
import com.jalbevo.minebiz.balance.withdraw.dialog.PayPasswordDialog
import com.jalbevo.minebiz.mine.MineBalanceViewModel
import com.jalbevo.ui.utils.CommonSpannableString

class MineWithdrawActivity : BaseActivity<MineBalanceViewModel>(), View.OnClickListener {

    /**
     * Balance that can be withdrawn, copied from canUseAmout. It is the upper bound for the amount
     * and the value filled in when the tips line is tapped.
     */
    var all = 0.0
    /**
     * Lowest amount allowed. Smaller amounts are rejected before the password dialog opens.
     */
    var minAmount = 0.0
    /**
     * Fee as a fraction. The tips line shows it times 100 as a percent, so 0.01 shows as 1.0%.
     */
    var withdrawFeeRate: Double = 0.0
    /**
     * Id of the bound card, taken from userBankCard and sent with each withdraw request.
     */
    var bankId: String = ""


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_withdraw
    }

    override fun initView() {
        setMainTitle("提现")
        setRightText("提现记录") {
            toWithdrawList()
        }
        initListener()
        viewModel?.withdrawInit()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@MineWithdrawActivity, Observer {
                toast(this@MineWithdrawActivity, it)
            })
            withdrawInit.observe(this@MineWithdrawActivity, Observer {
                toWithdrawInit(it)
            })
            withdraw.observe(this@MineWithdrawActivity, Observer {
                toast(this@MineWithdrawActivity, it)
                // reload balance after a withdrawal result
                this@apply.withdrawInit()
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun toWithdrawInit(it: WithdrawInitPOJO?) {
        it?.apply {
            findViewById<TextView>(R.id.tvPriceTips).text = CommonSpannableString(
                this@MineWithdrawActivity,  "可提现余额  ${it.canUseAmout}元，全部提现"
            ).first("全部提现").textColor(R.color.color_bca)
            all = canUseAmout

            userBankCard?.let {
                this@MineWithdrawActivity.bankId = it.id

                findViewById<RelativeLayout>(R.id.rlBank).visibility = View.GONE
                findViewById<View>(R.id.layoutBank).visibility = View.VISIBLE
                loadCircle(
                    this@MineWithdrawActivity, it.bankImg, findViewById(R.id.ivBank)
                )
                findViewById<TextView>(R.id.tvBankName).text = it.bankName
                // Keeps only the last four characters, so "6222021234" shows as "1234". Numbers of
                // four or fewer characters are shown whole.
                val subStr =
                    if (it.bankCardNo.length > 4) it.bankCardNo.subSequence(
                        (it.bankCardNo.length - 4), (it.bankCardNo.length)
                    ) else it.bankCardNo
                findViewById<TextView>(R.id.tvBankNum).text = "尾号 $subStr 储蓄卡"

                findViewById<ImageView>(R.id.ivSelect).setBackgroundResource(R.mipmap.icon_next_black)
            } ?: let {
                findViewById<RelativeLayout>(R.id.rlBank).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutBank).visibility = View.GONE
            }

            this@MineWithdrawActivity.withdrawFeeRate = it.withdrawFeeRate
            this@MineWithdrawActivity.minAmount = it.minAmount

            findViewById<TextView>(R.id.tvWithdrawTips).text =
                "提示：提现金额不能少于${this@MineWithdrawActivity.minAmount}元，提现将收取${this@MineWithdrawActivity.withdrawFeeRate.times(100)}%手续费"
        }
    }

    private fun toWithdrawList() {
        ARouter.getInstance().build("/mine/JinZhi/MineWithdrawListActivity").navigation()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener(this)
        findViewById<Button>(R.id.btnWithdraw).setOnClickListener(this)
        findViewById<View>(R.id.layoutBank).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPriceTips).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlBank -> {
                toBankList()
            }
            R.id.btnWithdraw -> {
                toWithdraw()
            }
            R.id.layoutBank -> {
                toBankList()
            }
            R.id.tvPriceTips -> {
                // Fills the amount field with the whole balance as Double text, so 120.5 becomes
                // "120.5".
                findViewById<EditText>(R.id.etMoney).setText(all.toString())
            }
        }
    }

    private fun toWithdraw() {
        val etMoney = findViewById<EditText>(R.id.etMoney)
        val money = etMoney.text.toString()
        // Text that is no number, such as a lone ".", counts as no amount.
        if (TextUtils.isEmpty(money) || money.toDoubleOrNull() == null) {
            toast(this, "请输入提现金额")
            return
        }


        // Bounds are inclusive. With all = 100 and minAmount = 10, both 100 and 10 pass, while
        // 100.01 and 9.99 are rejected.
        if (money.toDouble() > all) {
            toast(this, "提现金额大于可用余额")
            return
        } else if (money.toDouble() < minAmount) {
            toast(this, "提现金额小于最低可提现金额")
            return
        } else {
            val dialog = PayPasswordDialog.create()
            // The entered password goes with the raw amount text and bankId to withdraw. The
            // result comes back through the withdraw observer.
            dialog.setOnPasswordListener {
                viewModel?.withdraw(money, it, bankId)
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Both the add-card row and the card view open the bank list.
     */
    private fun toBankList() {
        ARouter.getInstance().build("/mine/JinZhi/BankListActivity").navigation()
    }

    override fun createViewModel(): MineBalanceViewModel {
        // ViewModelProviders.of(this) scopes the view model to this activity's store, so it
        // survives configuration changes.
        return ViewModelProviders.of(this).get(MineBalanceViewModel::class.java)
    }
}
