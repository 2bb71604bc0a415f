/*
 * Collects a new login password twice, checks both entries locally, then passes them to
 * LoginViewModel.setpw. The view model's setPw LiveData reports success and closes the screen,
 * while errMsg only shows a toast so the user can try again. initView registers the click listener
 * and the observers after the layout is set, because both touch synthetic views.
 */
package com.jalbevo.userbiz.set

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_set_password.*

class SetPasswordActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.user_activity_set_password
    }

    override fun initView() {
        setMainTitle("设置登录密码")
        initListener()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.let {
            it.errMsg.observe(this, Observer { msg ->
                toast(this, msg)
            })

            // On success the message is shown and the activity finishes, so the same screen cannot
            // submit again.
            it.setPw.observe(this, Observer { msg ->
                toast(this, msg)
                finish()
            })
        }
    }

    private fun initListener() {
        btnSure.setOnClickListener(this)
        tvConfirm.text = "确认密码"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSure -> {
                toSetPass()
            }
        }
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    private fun toSetPass() {
        val password: String = etPassword.text.toString()
        val rePassword: String = etRePassword.text.toString()
        // Checks run in order: empty password, then empty confirmation, then mismatch. Any failure
        // returns before the view model is called.
        when {
            password.isEmpty() -> {
                toast(this, "请输入密码")
                return
            }

            rePassword.isEmpty() -> {
                toast(this, "请确认密码")
                return
            }

            password != rePassword -> {
                toast(this, "新旧密码不相同，请重新输入")
                return
            }
        }

        viewModel?.setpw(password, rePassword)
    }
}
