/*
 * Changes a password typed into a single SeparatedPayEditText that is used twice, first for the
 * current password and then for the new one, with isFirstInput recording which entry is expected.
 * Once the second entry differs from the first, btnSure appears and submits both through
 * resetPaypw on the LoginViewModel. A resetPaypw emission closes the screen, and an errMsg resets
 * the flow to the first entry.
 */
package com.jalbevo.userbiz.reset

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.ui.sqpart.SeparatedPayEditText
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_pay_pass.*

class ReSetPayPasswordActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    // false while waiting for the current password, true while waiting for the new one; errMsg
    // sets it back to false.
    private var isFirstInput = false
    private var oldInput = ""
    private var input = ""

    override fun getLayoutId(): Int = R.layout.user_activity_pay_pass

    override fun initView() {
        setMainTitle("修改提现密码")
        initListener()
        initArea()
        initInput()
        viewModel?.let { model ->
            model.resetPaypw.observe(this, Observer {
                finish()
            })
            model.errMsg.observe(this, Observer {
                toast(it)
                // Returns to the first step, so both passwords must be typed again after any
                // error.
                isFirstInput = false
                identifyPass.clearText()
                btnSure.visibility = View.GONE
                tvPassTips.text = "输入当前提现密码"
            })
        }
    }

    private fun initArea() {
        tvPassTitle.visibility = View.GONE
        tvPassTips.text = "输入当前提现密码"
    }

    private fun initInput() {
        identifyPass.setTextChangedListener(object : SeparatedPayEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {}

            // The first completed entry is the current password, the next one the new password
            override fun textCompleted(text: CharSequence?) {
                // Each later completion overwrites input; if it equals oldInput, the field clears
                // and btnSure is hidden, so an identical password cannot be submitted.
                if (isFirstInput) {
                    input = text.toString()
                    btnSure.visibility = View.VISIBLE
                    if (oldInput == input) {
                        identifyPass.clearText()
                        btnSure.visibility = View.GONE
                        identifyPass.clearText()
                        toast("新旧密码相同，请重新输入")
                    }
                } else {
                    oldInput = text.toString()
                    // Clearing the field lets the same control take the new password.
                    identifyPass.clearText()
                    isFirstInput = true
                    tvPassTips.text = "请输入新密码"
                }
            }
        })
    }

    private fun initListener() {
        btnSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSure -> {
                toSubmit()
            }
        }
    }

    private fun toSubmit() {
        viewModel?.resetPaypw(oldInput, input)
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
