/*
 * Runs the phone-number and WeChat login screen, with the ViewModel doing the checks and reporting
 * back through LiveData observers set up in initView. A phone number goes to checkRegister, and
 * its result opens the identify-code screen. WeChat login gets a code, and checkWxCode returns a
 * binding result. If that result has a token, signWeChat is called, and the sign observer then
 * saves the token and opens the home screen. If it has no token, the openId is kept and passed to
 * the screens opened later.
 */
package com.jalbevo.userbiz.login

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.EasySP
import com.jalbevo.core.utils.toast
import com.jalbevo.share.wxLoginCode
import com.jalbevo.userbiz.R
import com.jalbevo.userbiz.login.bean.BindWeChatRPOJO
import com.jalbevo.userbiz.login.bean.LoginPOJO
import com.jalbevo.userbiz.utils.hideKeyBoard
import java.util.HashMap

class LoginActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    /**
     * Stays empty until a WeChat check comes back without a token; every later navigation forwards
     * it as the openId extra.
     */
    var openId: String = "";
    override fun getLayoutId() = R.layout.user_activity_login
    override fun initView() {
        // While the soft keyboard is open, the third-party login row and the WeChat button are
        // hidden, and they come back when it closes.
        ImmersionBar.with(this).reset()
            .statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .setOnKeyboardListener { isOpen, _ ->
                if (isOpen) {
                    findViewById<LinearLayout>(R.id.llThread).visibility = View.GONE
                    findViewById<TextView>(R.id.tvWeChat).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llThread).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvWeChat).visibility = View.VISIBLE
                }
            }.init();
        checkInput()
        initListener()
        // The observers are attached only if viewModel is non-null, and they are tied to this
        // activity's lifecycle.
        viewModel?.errMsg?.observe(this, Observer<String> { toast(this, it); });
        viewModel?.checkRegister?.observe(this, Observer { isRegistered -> checkRegister(isRegistered) });
        viewModel?.checkWxCode?.observe(this, Observer<BindWeChatRPOJO> { rpojo -> toWxCode(rpojo); })
        //登录成功，写入TOKEN缓存，并关闭所有其他Activity 进入主页
        viewModel?.sign?.observe(this, Observer<LoginPOJO> {
            loginSuccess(it)
        });
    }

    /**
     * 登录成功
     */
    private fun loginSuccess(loginpojo: LoginPOJO) {
        //统计登录
        var hashMap = HashMap<String, String>();
        // The analytics map holds only strings, so the numeric id is converted before the login
        // event is sent.
        hashMap["userid"] = loginpojo.id.toString()
        MobclickAgent.onEvent(UMSLEnvelopeBuild.mContext, "__login", hashMap)
        // The token is stored under the "TOKEN" key before the other activities are finished, so
        // the home screen can read it.
        EasySP.init(this).putString("TOKEN", loginpojo.token);
        hideKeyBoard(this);
        // Finishing every other activity before navigating leaves the home screen with no login
        // pages behind it.
        finishAll()
        ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()
    }

    /**
     * 微信绑定
     */
    private fun toWxCode(rpojo: BindWeChatRPOJO?) {
        // A null binding result is ignored.
        rpojo ?: return
        // An empty token means the WeChat account has no linked user, so the openId is kept and
        // later registration carries it.
        if (TextUtils.isEmpty(rpojo.token)) {
            openId = rpojo.openId;
            toast(this, "您还没有注册账号/微信还未绑定账号");
        } else {
            // The login result comes back through the sign observer, not from this call.
            viewModel?.signWeChat(rpojo.token)
        }
    }

    /**
     * Both branches open the same identify-code screen with the phone and openId. A registered
     * number adds state 1, while false or null adds an empty invite extra.
     */
    private fun checkRegister(isRegistered: Boolean?) {
        //检查手机是否注册
        if (isRegistered == true) {//已注册
            ARouter.getInstance().build("/user/JinZhi/RegisterIdentifyCodeActivity").withString("phone", findViewById<AppCompatEditText>(R.id.etUserPhone).text.toString()).withString("openId", openId).withInt("state", 1).navigation()
        } else {//没注册
            ARouter.getInstance().build("/user/JinZhi/RegisterIdentifyCodeActivity").withString("phone", findViewById<AppCompatEditText>(R.id.etUserPhone).text.toString()).withString("openId", openId).withString("invite", "").navigation();
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPassword).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWeChat).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> {
                toNext();
            }
            R.id.tvPassword -> {
                // Passes the current phone text even if it is empty, because no check is done on
                // this path.
                ARouter.getInstance().build("/user/JinZhi/LoginPhoneActivity").withString("phone", findViewById<AppCompatEditText>(R.id.etUserPhone).text.toString()).withString("openId", openId).navigation()
            }
            R.id.tvWeChat -> {
                toWeChat()
            }
        }
    }

    /**
     * 微信登录
     */
    private fun toWeChat() {
        // The first callback receives the authorization code and the second receives a failure
        // message, which is shown as a toast.
        wxLoginCode(this, { code ->
            viewModel?.checkWxCode(code)
        }, { msg -> toast(this, msg) })
    }

    /**
     * 登录值判断
     */
    private fun toNext() {
        val mobile = findViewById<AppCompatEditText>(R.id.etUserPhone).text.toString()
        // Only emptiness is checked here; length is capped at 11 by checkInput, and the number's
        // format is not validated.
        if (mobile.isEmpty()) {
            toast(this, "请输入手机号")
            return;
        }
        viewModel?.checkRegister(mobile)
    }

    private fun checkInput() {
        findViewById<AppCompatEditText>(R.id.etUserPhone).maxEms = 11;
        // LengthFilter cuts both typed and pasted input down to 11 characters.
        findViewById<AppCompatEditText>(R.id.etUserPhone).filters = arrayOf(InputFilter.LengthFilter(11))
    }

    override fun createViewModel(): LoginViewModel {
        // The ViewModel is scoped to this activity, so the same instance survives configuration
        // changes.
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
}
