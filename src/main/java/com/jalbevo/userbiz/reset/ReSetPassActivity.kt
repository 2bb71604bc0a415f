/*
 * First step of a password reset: reads the typed password and, if it is non-empty, forwards it to
 * the ConfirmPassActivity route together with the phone and identifyCode this screen was launched
 * with. No view-model call is made from this screen.
 */
package com.jalbevo.userbiz.reset

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_reset_password.*

class ReSetPassActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    @JvmField var phone: String? = ""

    @JvmField var identifyCode: String? = ""


    override fun getLayoutId() = R.layout.user_activity_reset_password

    override fun initView() {
        // Fills phone and identifyCode from the launch extras so they can be passed on.
        ARouter.getInstance().inject(this)
        initListener()
    }

    fun initListener() {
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
        val pass = etPassword.text.toString()
        when {
            pass.isEmpty() -> {
                toast("请输入密码")
            }
            else -> {
                // The keys phone, identifyCode and password must match the ones
                // ConfirmPassActivity's injector reads.
                ARouter.getInstance().build("/user/JinZhi/ConfirmPassActivity")
                        .withString("phone", phone)
                        .withString("identifyCode", identifyCode)
                        .withString("password", pass)
                        .navigation()
                // Finishing here removes this screen from the back stack, so going back from the
                // confirm step does not return to it.
                finish()
            }
        }
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
