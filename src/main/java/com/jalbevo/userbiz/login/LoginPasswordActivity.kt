/*
 * Second login step: shows the phone number received through the route, reads a password, and
 * passes phone, password and openId to LoginViewModel's sign call. initView first has ARouter fill
 * phone and openId from the intent extras, then styles the status bar, wires the click listeners,
 * fills the phone label and registers the observers. The result comes back through the view
 * model's sign data, not as a return value: a LoginPOJO leads to loginSuccess, and each errMsg
 * value is shown as a toast. tvForget forwards the phone to the IdentifyCodeActivity route.
 */
package com.jalbevo.userbiz.login

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.EasySP
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.bean.LoginPOJO
import com.jalbevo.userbiz.utils.hideKeyBoard
import kotlinx.android.synthetic.main.user_activity_password.*

@Route(path = "/user/JinZhi/LoginPasswordActivity")
class LoginPasswordActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {


    // Assigned by the generated injector from the "phone" extra, which is why it is a public
    // @JvmField; it becomes null when that extra is absent.
    @JvmField
    var phone: String? = ""

    // Set from the "openId" extra the same way; null when absent, which toNext turns into an empty
    // string.
    @JvmField
    var openId: String? = ""


    override fun getLayoutId(): Int {
        return R.layout.user_activity_password
    }

    override fun initView() {

        // Must run before initInputArea and toNext read phone and openId.
        ARouter.getInstance().inject(this)


        ImmersionBar.with(this)
                .reset()
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init()

        initListener()
        initInputArea()
        initNetData()
    }

    private fun initNetData() {
        // Both observers hang off a nullable viewModel, so with no view model nothing from a sign
        // call ever reaches this screen.
        viewModel?.apply {
            errMsg.observe(this@LoginPasswordActivity, Observer {
                this@LoginPasswordActivity.toast(it)
            })
            // Each LoginPOJO emitted after a sign call ends the flow through loginSuccess.
            sign.observe(this@LoginPasswordActivity, Observer<LoginPOJO> {

                loginSuccess(it)
            })
        }


    }

    private fun loginSuccess(loginpojo: LoginPOJO) {

        // Stores the token under the key TOKEN before starting the home route; finishAll runs only
        // after that navigation has been requested.
        EasySP.init(this).putString("TOKEN", loginpojo.token)
        hideKeyBoard(this)
        ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()

        finishAll()
    }

    private fun initInputArea() {
        // A null phone leaves the label empty.
        tvLoginPhone.text = phone
    }

    private fun initListener() {
        tvNext.setOnClickListener(this)
        tvForget.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> {

                toNext()

            }
            R.id.tvForget -> {
                toForget()
            }
        }

    }

    private fun toNext() {
        // Only empty input is rejected, so whitespace still passes.
        var password = etPassword.text.toString()
        if (password.isEmpty()) {
            toast("请输入密码")
            return
        }
        // Null fields are sent as empty strings, and the outcome arrives later through the
        // observers from initNetData.
        viewModel?.sign(phone.orEmpty(), password, openId.orEmpty())


    }

    private fun toForget() {
        // Only the phone is passed on; openId is not carried to that route.
        ARouter.getInstance().build("/user/JinZhi/IdentifyCodeActivity").withString("phone", phone)
                .navigation()
    }

    // ViewModelProviders.of(this) scopes the LoginViewModel to this activity, so it survives
    // configuration changes.
    override fun createViewModel() = ViewModelProviders.of(this).get(LoginViewModel::class.java)

}
