/*
 * Change-password screen for a user who knows the current password: it checks the old and new
 * fields locally, then calls resetpw on the LoginViewModel with both values. Observers registered
 * in initNetData show errMsg values as toasts and, on a resetpw emission, toast that value and
 * close the screen.
 */
package com.jalbevo.userbiz.reset

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_set_password.*

class ReSetPasswordActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.user_activity_set_password

    override fun initView() {
        setMainTitle("修改登录密码")
        initListener()
        initNetData()
    }

    private fun initNetData() {
        // If viewModel is null, no observer is registered and toSetPass also sends nothing.
        viewModel?.let {
            it.errMsg.observe(this, Observer { s ->
                toast(s)
            })
            it.resetpw.observe(this, Observer { s ->
                toast(s)
                finish()
            })
        }
    }

    private fun initListener() {
        btnSure.setOnClickListener(this)
        etPassword.hint = "请填写旧密码"
        etRePassword.hint = "请填写新密码（6位以上）"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSure -> {
                toSetPass()
            }
        }
    }

    private fun toSetPass() {
        val oldPass = etPassword.text.toString()
        val newPass = etRePassword.text.toString()
        // Checks run in order and stop at the first failure; for example, old "abc" with new "abc"
        // passes both emptiness checks and is rejected as identical.
        when {
            oldPass.isEmpty() -> {
                toast("请输入旧密码")
            }
            newPass.isEmpty() -> {
                toast("请输入新密码")
            }
            oldPass == newPass -> {
                toast("新旧密码相同，请重新输入")
            }
            else -> {
                viewModel?.let {
                    it.resetpw(oldPass, newPass)
                }
            }
        }
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
