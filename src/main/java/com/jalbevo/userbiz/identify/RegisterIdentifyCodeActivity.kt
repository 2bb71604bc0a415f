/*
 * Verifies an SMS code for sign-in or for registration, chosen by the routed state: state 1 signs
 * in with the code, and any other value registers with the invite. Both paths observe
 * LoginViewModel LiveData, save the returned token under TOKEN through EasySP, call hideKeyBoard
 * and open the HomeActivity route. Registration also logs an analytics event. Errors are toasted,
 * and the resend link requests a code again with the same state.
 */
package com.jalbevo.userbiz.identify

import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.EasySP
import com.jalbevo.core.utils.toast
import com.jalbevo.ui.sqpart.SeparatedEditText
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import com.jalbevo.userbiz.login.bean.LoginPOJO
import com.jalbevo.userbiz.utils.CountDownUtils
import com.jalbevo.userbiz.utils.hideKeyBoard

import java.util.HashMap

class RegisterIdentifyCodeActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    @JvmField
    var state = 0

    @JvmField
    var phone = ""

    @JvmField
    var invite = ""

    @JvmField
    var openId = ""

    override fun getLayoutId(): Int {
        return R.layout.user_activity_identify_code;
    }

    override fun initView() {
        // Injection runs before anything reads state, phone, invite or openId.
        ARouter.getInstance().inject(this);
        initInputArea()
        initListener();
        viewModel?.smsCode(phone, state)
        viewModel?.smsCode?.observe(this) {
            CountDownUtils(findViewById(R.id.tvReSend), this);
        }
        viewModel?.reg?.observe(this) {
            toReg(it);
        }
        viewModel?.errMsg?.observe(this) {
            this.toast(it);
        }
        viewModel?.sign?.observe(this) {
            loginSuccess(it);
        }
        findViewById<SeparatedEditText>(R.id.identifyCode).textChangedListener =
            object : SeparatedEditText.TextChangedListener {
                override fun textChanged(changeText: CharSequence) {

                }

                override fun textCompleted(text: CharSequence) {
                    // Completion of the code input sends the request. State 1 sends phone, code
                    // and openId for sign-in; otherwise invite is added for registration.
                    if (state == 1) {
                        viewModel?.signCode(phone, text.toString(), openId);
                    } else {
                        viewModel?.reg(invite, phone, text.toString(), openId);
                    }

                }
            }
    }

    private fun loginSuccess(loginpojo: LoginPOJO) {
        val sp = EasySP.init(this)
        sp.putString("TOKEN", loginpojo.token)
        hideKeyBoard(this)
        finishAll();
        ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()

    }


    private fun toReg(pojo: RegisterPOJO) {
        val userId = HashMap<String, String>()
        userId["userid"] = pojo.id.toString()
        // Reports the new user id to Umeng as the __register event.
        MobclickAgent.onEvent(this, "__register", userId)
        val sp = EasySP.init(this)
        // Stored under the same TOKEN key that the sign-in path uses.
        sp.putString("TOKEN", pojo.token)
        hideKeyBoard(this)
        ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()
        finish()
        finishAll()

    }

    private fun initInputArea() {
        // Only the title differs between the two modes. Both show the phone, which renders as
        // "null" if the extra was absent.
        if (state != 1) {
            findViewById<TextView>(R.id.tvLoginTips).text = "注册鲸致";
            findViewById<TextView>(R.id.tvLoginPhone).text = "$phone";
        } else {
            findViewById<TextView>(R.id.tvLoginTips).text = "输入验证码";
            findViewById<TextView>(R.id.tvLoginPhone).text = "$phone";
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvReSend -> {
                reSend();
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvReSend).setOnClickListener(this);
    }

    private fun reSend() {
        // Unlike IdentifyCodeActivity, resending repeats the opening smsCode call with the same
        // state.
        viewModel?.smsCode(phone, state)
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
