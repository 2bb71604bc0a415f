/*
 * Collects the data needed to bind a new bank card. The holder name comes from myinfo and the card
 * number is typed by the user. The bank and branch are chosen on two routed screens whose results
 * come back through onActivityResult. On submit, each field is checked in order and the first
 * missing one is shown as a toast; otherwise bindBankCard is called with the branch id. The screen
 * finishes when bindBankCard emits, and failures from any request arrive through the shared errMsg
 * as toasts.
 */
package com.jalbevo.minebiz.balance.bank

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.MineViewModel
import com.jalbevo.minebiz.balance.bean.SelectBankPOJO
import com.jalbevo.minebiz.mine.entity.MineInfoPojo

class AddBankActivity : BaseActivity<MineViewModel>(), View.OnClickListener {


    /**
     * Index of the bank last chosen, -1 until one is picked; it is sent to the bank picker and
     * read back from its result.
     */
    var position = -1
    /**
     * Filled only from the picker result; toBankBranchList and toSubmit both need it to hold a
     * bank name.
     */
    var selectBank: SelectBankPOJO? = null
    var branchName: String = ""
    /**
     * This id is what gets sent as bankUnionNumId; branchName is only shown on screen.
     */
    var branchId: String = ""

    override fun getLayoutId(): Int = R.layout.mine_activity_add_bank

    override fun initView() {

        setMainTitle("添加银行卡")
        // The request starts before initNetData attaches observers, but LiveData hands its latest
        // value to an observer when it starts observing, so the holder name still appears.
        getViewModel()?.myinfo()

        initListener()
        initNetData()
    }

    private fun initNetData() {
        getViewModel()?.run {
            errMsg.observe(this@AddBankActivity, Observer {
                toast(this@AddBankActivity, it)
            })

            // Any emitted reply closes the screen regardless of its text; failures go through
            // errMsg instead and leave the screen open.
            bindBankCard.observe(this@AddBankActivity, Observer {
                toBindBank()
            })

            myInfo.observe(this@AddBankActivity, Observer {
                toMyInfo(it)
            })
        }
    }

    private fun toMyInfo(it: MineInfoPojo) {
        val etBankUser = findViewById<TextView>(R.id.etBankUser)
        etBankUser.text = it.realname
    }

    private fun toBindBank() {
        finish()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llBankSelect).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBankBranch).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llBankSelect -> {
                toBankList()
            }

            R.id.btnSubmit -> {
                toSubmit()
            }

            R.id.llBankBranch -> {
                toBankBranchList()
            }

            else -> {
            }
        }
    }

    /**
     * Checks run top to bottom and stop at the first gap, so with no bank chosen the user sees the
     * bank prompt even if the card number is also empty; bankName!! is reached only after the
     * first check rejected a null or empty name.
     */
    private fun toSubmit() {
        val etBankUser = findViewById<TextView>(R.id.etBankUser)
        val userName = etBankUser.text.toString()
        val bankName = selectBank?.bankName
        val etBankNum = findViewById<EditText>(R.id.etBankNum)
        val bankNum = etBankNum.text.toString()
        val bankNameCode = selectBank?.code
        val etBankBranch = findViewById<TextView>(R.id.etBankBranchNum)
        val bankBranch = etBankBranch.text.toString()
        when {
            TextUtils.isEmpty(bankName) -> {
                toast(this, "请先选择银行")
                return
            }
            TextUtils.isEmpty(bankNum) -> {
                toast(this, "请输入银行卡号")
                return
            }
            TextUtils.isEmpty(bankNameCode.toString()) -> {
                toast(this, "请先选择银行")
                return
            }
            TextUtils.isEmpty(bankBranch) -> {
                toast(this, "请先选择银行支行")
                return
            }
            // The displayed branch text and the stored branchId are checked separately because
            // only the id is sent to the server.
            TextUtils.isEmpty(branchId) -> {
                toast(this, "请先选择银行支行")
                return
            }
            else -> {
                // 绑定银行卡
                getViewModel()?.bindBankCard(branchId, bankNum, bankName!!, bankNameCode!!.toString())
            }
        }
    }

    /**
     * Request code 1000 makes the picker's result land in the first block of onActivityResult.
     */
    private fun toBankList() {
        ARouter.getInstance()
            .build("/mine/JinZhi/SelectBankActivity")
            .withInt("position", position)
            .navigation(this, 1000)
    }

    /**
     * The branch list is looked up by the chosen bank's name, so it cannot open until a bank has
     * been picked.
     */
    private fun toBankBranchList() {
        val selectBank = selectBank
        if (selectBank == null) {
            toast(this, "请先选择银行支行")
            return
        }
        if (TextUtils.isEmpty(selectBank.bankName)) {
            toast(this, "请先选择银行")
            return
        }

        ARouter.getInstance()
            .build("/mine/JinZhi/SubBranchActivity")
            .withString("bankTitle", selectBank.bankName)
            .navigation(this, 1001)
    }

    /**
     * Results are applied only with RESULT_OK, so a cancelled picker leaves the earlier choice
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Cast to a nullable type, so a result without BankInfo sets selectBank to null
                // and blanks the bank label.
                selectBank = it.getSerializableExtra("BankInfo") as SelectBankPOJO?
                position = it.getIntExtra("Position", -1)
            }
            val etBankSelect = findViewById<TextView>(R.id.etBankSelect)
            etBankSelect.text = selectBank?.bankName
        }

        // Picking a bank does not reset this block's fields, so a branch chosen earlier stays in
        // branchName and branchId until a new branch is picked.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.let {
                branchName = it.getStringExtra("BankBranch")
                branchId = it.getStringExtra("BankBranchId")
            }
            val etSubbranch = findViewById<TextView>(R.id.etBankBranchNum)
            etSubbranch.text = branchName
        }
    }

    /**
     * Scoped to this activity, so the calls in initView and the observers in initNetData share one
     * instance.
     */
    override fun createViewModel(): MineViewModel? {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }
}
