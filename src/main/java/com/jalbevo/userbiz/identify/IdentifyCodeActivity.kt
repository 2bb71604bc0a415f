/*
 * Code-entry screen for the routed phone. On open it requests an SMS code and shows the phone, and
 * it hands tvReSend to CountDownUtils whenever smsCode emits. Errors from errMsg are toasted. When
 * the code input reports completion, it forwards phone and code to the ReSetPassActivity route.
 */
package com.jalbevo.userbiz.identify

import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.ui.sqpart.SeparatedEditText
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import com.jalbevo.userbiz.utils.CountDownUtils

class IdentifyCodeActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    @JvmField
    var phone = ""

    override fun getLayoutId(): Int {
        return R.layout.user_activity_identify_code;
    }

    override fun initView() {
        // Must run first so that phone is filled before it is displayed and sent.
        ARouter.getInstance().inject(this);
        initInputArea()
        initListener();
        viewModel?.smsCode(phone,2)
        // LiveData delivers its latest value to a new active observer, so a reply that arrives
        // before this line still reaches it.
        viewModel?.smsCode?.observe(this) {
            CountDownUtils(findViewById(R.id.tvReSend),this);
        }
        viewModel?.errMsg?.observe(this) {
            this.toast(it);
        }

        findViewById<SeparatedEditText>(R.id.identifyCode).textChangedListener =
            object : SeparatedEditText.TextChangedListener {
                override fun textChanged(changeText: CharSequence) {

                }

                override fun textCompleted(text: CharSequence) {

                    // The code is not checked on this screen; it travels on as an extra together
                    // with the phone.
                    ARouter.getInstance().build("/user/JinZhi/ReSetPassActivity")
                        .withString("identifyCode",text.toString())
                        .withString("phone",phone)
                        .navigation()
                }

            }
    }

    private fun initInputArea() {
        findViewById<TextView>(R.id.tvLoginTips).text = "重置密码";
        findViewById<TextView>(R.id.tvMsgTips).text = "获取验证码可重置登录密码！";
        findViewById<TextView>(R.id.tvLoginPhone).text = "$phone";

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tvReSend -> {
                reSend();
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvReSend).setOnClickListener(this);
    }

    private fun reSend() {
        // Resending uses smsReCode rather than the smsCode call made on open.
        viewModel?.smsReCode(phone);
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
