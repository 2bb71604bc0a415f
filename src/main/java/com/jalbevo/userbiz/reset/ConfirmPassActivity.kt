/*
 * Second step of a password reset: reads phone, identifyCode and the first password from its
 * launch extras, makes the user type the password again, and calls forget on the LoginViewModel
 * only when both entries match. A resetpw emission from the view model opens the login route and
 * calls finishAll, while errMsg values are shown as toasts.
 */
package com.jalbevo.userbiz.reset

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_reset_password.*

class ConfirmPassActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    @JvmField
    var phone: String? = ""

    @JvmField
    var identifyCode: String? = ""

    @JvmField
    var password: String? = ""

    override fun getLayoutId(): Int = R.layout.user_activity_reset_password

    override fun initView() {
        // Fills phone, identifyCode and password from the intent extras before any click can reach
        // toNext; a missing extra leaves null rather than the empty default.
        ARouter.getInstance().inject(this)
        initInputArea()
        initListener()
        viewModel?.let {
            it.errMsg.observe(this, Observer { err ->
                toast(err)
            })
            it.resetpw.observe(this, Observer {
                setSucc()
            })
        }
    }

    private fun setSucc() {
        ARouter.getInstance().build("/user/JinZhi/LoginActivity").navigation()
        finishAll()
    }

    private fun initInputArea() {
        tvLoginHint.text = "请输入相同密码噢！"
        etPassword.hint = "输入相同密码"
        tvNext.text = "完成"
    }

    private fun initListener() {
        tvNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> {
                toNext()
            }
        }
    }

    private fun toNext() {
        val next = etPassword.text.toString()
        when {
            next.isEmpty() -> {
                toast("请输入确认密码")
            }
            // With no password extra, password is null, so every non-empty entry lands here.
            next != password -> {
                toast("两次输入密码不一致")
            }
            else -> {
                viewModel?.let {
                    // orEmpty sends an empty string for a missing phone or code.
                    it.forget(phone.orEmpty(), next, identifyCode.orEmpty())
                }
            }
        }
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
