/*
 * Screen that asks for an invite code before registration and reuses the login layout for it.
 * initView injects the route extras, styles the status bar, relabels the layout, wires the clicks
 * and then observes the LoginViewModel. Tapping next sends the typed code to checkInvite, and each
 * referrer posted back opens a dialog whose next action goes on to the identify-code screen. The
 * no-referrer button goes to the same screen with an empty invite.
 */
package com.jalbevo.userbiz.register

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_login.*

class RegisterInviteActivity
    : BaseActivity<LoginViewModel>(), View.OnClickListener {

    // Set by ARouter injection from the launch intent, and becomes null when that extra is absent.
    @JvmField
    var phone: String? = ""

    @JvmField
    var openId: String? = ""
    override fun getLayoutId(): Int {
        return R.layout.user_activity_login
    }

    override fun initView() {
        // Must run before phone or openId are read, because it is what copies them from the
        // intent.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
                .reset()
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init()
        initInputArea()
        checkInput()
        initListener()

        getViewModel()?.apply {
            // Each referrer the view model posts opens a fresh confirmation dialog.
            checkInvite.observe(this@RegisterInviteActivity, Observer {
                toInvite(it)
            })
            // Failures from the invite check are only shown as a toast, and the user stays on this
            // screen.
            errMsg.observe(this@RegisterInviteActivity, Observer {err->
                toast(this@RegisterInviteActivity,err)
            })
        }
    }

    private fun toInvite(referrer: RegisterReferrerPOJO) {
        val dialog = RegisterReferrerDialog(this, referrer)
        // The invite passed on is read from the field when the dialog's next is tapped, so an edit
        // made after the check is what gets sent.
        dialog.setOnNextListener {
            ARouter.getInstance().build("/user/JinZhi/RegisterIdentifyCodeActivity")
                    .withString("phone", phone)
                    .withString("openId", openId)
                    .withString("invite", etUserPhone.text.toString())
                    .navigation()
        }
        XPopup.Builder(this)
                .asCustom(dialog).show()
    }

    private fun checkInput() {
        etUserPhone.setMaxEms(11)
    }

    private fun initListener() {
        tvNext.setOnClickListener(this)
        tvPassword.setOnClickListener(this)
        tvWeChat.setOnClickListener(this)
    }

    // Only next and the no-referrer button are handled here.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> toNext()
            R.id.tvPassword -> toPassword()
        }
    }

    // Skips the invite check and sends an empty invite, together with the phone and openId this
    // screen received.
    private fun toPassword() {
        ARouter.getInstance().build("/user/JinZhi/RegisterIdentifyCodeActivity")
                .withString("phone", phone)
                .withString("openId", openId)
                .withString("invite", "")
                .navigation()
    }

    private fun toNext() {
        val invite = etUserPhone.text.toString()
        // Empty input is stopped here, so no check request reaches the view model.
        if (invite.isEmpty()) {
            toast(this, "请输入手机号")
        } else {
            getViewModel()?.checkInvite(invite)
        }
    }

    // Reuses the login layout; the phone field takes the invite code here.
    @SuppressLint("SetTextI18n")
    private fun initInputArea() {
        tvLoginTips.text = "输入邀请码"
        tvLoginHint.text = "需要输入拾光邀请码，才能开始拾光生活噢～"
        etUserPhone.setHint("输入邀请码")
        tvWeChat.visibility = View.GONE
        tvPassword.text = "暂无邀请人"
        llThread.visibility = View.GONE
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

}
