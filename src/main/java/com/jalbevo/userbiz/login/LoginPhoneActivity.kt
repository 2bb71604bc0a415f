/*
 * First login step: reuses the shared login layout with its WeChat, password and llThread views
 * hidden, and prefills the phone field from the injected phone. On tvNext it sends the typed
 * number, plus the injected openId, to the LoginPasswordActivity route. It never calls
 * LoginViewModel; the view model is only created.
 */
package com.jalbevo.userbiz.login

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import kotlinx.android.synthetic.main.user_activity_login.*

@Route(path = "/user/JinZhi/LoginPhoneActivity")
class LoginPhoneActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {
    @JvmField
    var phone: String? = ""

    @JvmField
    var openId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.user_activity_login
    }

    override fun initView() {
        // Runs before initInputArea, so etUserPhone shows the injected phone and not the initial
        // empty string.
        ARouter.getInstance().inject(this)


        initInputArea()
        initListener()
    }

    private fun initInputArea() {
        tvLoginTips.text = "账号密码登录"
        tvLoginHint.text = "请输入鲸致，手机号！"
        tvWeChat.visibility = View.GONE
        tvPassword.visibility = View.GONE
        llThread.visibility = View.GONE

        // A null phone, from a missing extra, leaves the field empty.
        etUserPhone.setText(phone)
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
        // This local shadows the property, so the edited field text is what gets sent, not the
        // injected value.
        var phone = etUserPhone.text.toString()
        // Only empty input is rejected; the number's format is not checked.
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        // openId is passed on unchanged, possibly null, for use in the password step's sign call.
        ARouter.getInstance().build("/user/JinZhi/LoginPasswordActivity").withString("phone", phone)
                .withString("openId", openId).navigation()
    }

    override fun createViewModel() = ViewModelProviders.of(this).get(LoginViewModel::class.java)

}
