/*
 * Sets a six-digit withdrawal password in two rounds on a SeparatedPayEditText. The first
 * completed entry is stored and the field is cleared, and the second entry must match before the
 * confirm button appears. isFirstInput, oldInput and input hold that round state, and they are
 * reset both on a mismatch and when the view model reports errMsg. ARouter injection in initView
 * must come before initialArea, because the masked account title reads phone. A setPaypw result
 * closes the screen.
 */
package com.jalbevo.userbiz.set

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.ui.sqpart.SeparatedPayEditText
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_pay_pass.*

class SetPayPasswordActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.user_activity_pay_pass
    }

    override fun initView() {
        setMainTitle("设置提现密码")
        ARouter.getInstance().inject(this)
        initListener()
        initInput()
        initialArea()

        viewModel?.setPaypw?.observe(this, Observer {
            finish()
        })

        viewModel?.errMsg?.observe(this, Observer {
            toast(this, it)
            identifyPass.clearText()
            btnSure.visibility = View.GONE
            identifyPass.clearText()
            initialArea()
            tvPassTips.text = "设置6位数字提现密码"
            isFirstInput = false
        })
    }

    private fun initialArea() {
        // Masks the middle of the account, so "13812345678" becomes "138****5678". A phone of four
        // characters or fewer is shown in full.
        var passTitle = "请为账号 ${this.phone}"
        if (phone.length > 4) {
            val phonePre = phone.subSequence(0, 3)
            val phoneLast = phone.subSequence(phone.length - 4, phone.length)
            passTitle = "请为账号 $phonePre****$phoneLast"
        }
        tvPassTitle.text = passTitle
        tvPassTitle.visibility = View.VISIBLE
    }



    private fun initInput() {
        identifyPass.setTextChangedListener(object : SeparatedPayEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence) {

            }

            override fun textCompleted(text: CharSequence) {
                // When isFirstInput is true, this completion is the confirming entry. If the
                // entries match, input keeps the value that toSubmit sends, and the button stays
                // visible.
                if (isFirstInput) {
                    input = text.toString()
                    btnSure.visibility = View.VISIBLE
                    if (oldInput != input) {
                        identifyPass.clearText()
                        btnSure.visibility = View.GONE
                        identifyPass.clearText()
                        initialArea()
                        isFirstInput = false
                        tvPassTips.text = "设置6位数字提现密码"
                        toast(this@SetPayPasswordActivity, "两次输入密码不同，请重新输入")
                    }
                } else {
                    // In the first round the value is remembered, the boxes are cleared and the
                    // prompts switch, so the next completion is compared against it.
                    oldInput = text.toString()
                    identifyPass.clearText()
                    isFirstInput = true
                    tvPassTips.text = "请再次输入"
                    tvPassTitle.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun initListener() {
        btnSure.setOnClickListener(this)
    }

    // @JvmField exposes a plain field so the injector can assign it directly.
    @JvmField
    var phone: String = ""
    private var isFirstInput: Boolean = false
    private var oldInput: String = ""
    private var input: String = ""
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSure -> {
                toSubmit()
            }
        }
    }

    private fun toSubmit() {
        viewModel?.setPaypw(input)
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
