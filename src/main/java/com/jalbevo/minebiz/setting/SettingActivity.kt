/*
 * Shows the signed-in user's settings and routes each row tap to another screen through ARouter.
 * Every time the screen resumes it asks SettingViewModel for profile info. The myInfo LiveData
 * then fills the views and caches verification, password, phone, WeChat and inviter flags in this
 * activity's fields, and onClick reads those fields to decide whether to navigate and which extras
 * to pass. WeChat binding runs wxLoginCode then checkWxCode, and unbinding runs a confirm popup
 * then unboundWX. Success on either arrives through check, which shows a toast and reloads the
 * profile. Logout opens the login route and, once it arrives, finishes activities and blanks the
 * stored token.
 */
package com.jalbevo.minebiz.setting

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.EasySP
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.share.wxLoginCode

class SettingActivity : BaseActivity<SettingViewModel>(), View.OnClickListener {

    /**
     * These fields are only set by setSettingData, so they keep their defaults until the first
     * profile response. Taps before then act as if nothing is verified, set or bound.
     */
    var realState = false
    var payPWSetStatus = false
    var loginPWSetStatus = false
    var phone = ""
    var isBind = false
    var isBindInviter = false
    override fun getLayoutId() = R.layout.mine_activity_setting

    /**
     * The observers registered here are bound to this activity's lifecycle, so values emitted
     * while it is stopped are delivered when it is started again.
     */
    override fun initView() {
        setMainTitle("设置")
        initListener()
        initNetData()
    }


    private fun initNetData() {
        getViewModel()?.run {
            // Every request in the view model reports failure through errMsg, so any failed call
            // shows up here as a toast.
            errMsg.observe(this@SettingActivity, Observer {
                toast(this@SettingActivity, it)
            })
            myInfo.observe(this@SettingActivity, Observer {
                setSettingData(it)
            })
            check.observe(this@SettingActivity, Observer {
                setCheck(it)
            })
        }
    }

    /**
     * This runs after both a successful bind (checkWxCode) and a successful unbind (unboundWX).
     * Refetching the profile updates the WeChat label and isBind, so the next tap takes the
     * opposite branch.
     */
    private fun setCheck(it: String?) {
        toast(this, "成功")
        getViewModel()?.myinfo()
    }

    /**
     * This runs on every profile emission, from onResume and from setCheck, and overwrites each
     * cached flag with the latest response.
     */
    private fun setSettingData(mineInfo: MineInfoPojo) {
        realState = mineInfo.verifiedStatus
        loadCircle(this, mineInfo.photoUrl, findViewById<ImageView>(R.id.ivHead))
        findViewById<TextView>(R.id.tvPhone).text = mineInfo.phone
        // An empty or null realname shows a blank label; any other value shows the verified text.
        findViewById<TextView>(R.id.tvRealName).text =
            if (TextUtils.isEmpty(mineInfo.realname)) "" else "已认证"

        findViewById<TextView>(R.id.tvBindWeChat).text = if (mineInfo.isbundWX) "解绑" else "绑定"
        findViewById<TextView>(R.id.tvBindInviter).text = if (mineInfo.hasInvite) "已绑定" else "未绑定"
        findViewById<TextView>(R.id.tvBindWeChatNum).text =
            if (TextUtils.isEmpty(mineInfo.wxId)) "" else mineInfo.wxId
        payPWSetStatus = mineInfo.payPWSetStatus
        loginPWSetStatus = mineInfo.loginPWSetStatus
        phone = mineInfo.phone
        isBind = mineInfo.isbundWX
        isBindInviter = mineInfo.hasInvite

    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llHead).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llPhone).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSafe).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llWeChat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAddress).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llRealName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBindWeChat).setOnClickListener(this)
        findViewById<Button>(R.id.btnExit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llWeChatNum).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llInviter).setOnClickListener(this)
    }

    /**
     * A null view, an unlisted id, or the empty llPhone and llWeChat branches do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llHead -> {
                //头像
                ARouter.getInstance().build("/mine/JinZhi/SelfInfoActivity").navigation()
            }
            R.id.llPhone -> {
            }
            R.id.llSafe -> {
                //安全设置
                ARouter.getInstance().build("/mine/JinZhi/AccountSafeActivity")
                    .withBoolean("payPWSetStatus", payPWSetStatus)
                    .withString("phone", phone)
                    .withBoolean("loginPWSetStatus", loginPWSetStatus)
                    .navigation()
            }
            R.id.llWeChat -> {
            }
            R.id.llAddress -> {
                //地址管理
                ARouter.getInstance().build("/mine/JinZhi/AddressActivity").navigation()
            }
            R.id.llRealName -> {
                //实名认证
                if (!realState) {
                    ARouter.getInstance().build("/mine/JinZhi/RealNameActivity").navigation()
                }
            }
            R.id.btnExit -> {
                //退出
                toExit()
            }
            R.id.tvBindWeChat -> {
                //绑定微信
                bindWeChat()
            }
            R.id.llWeChatNum -> {
                //设置微信
                setWeChat()
            }
            R.id.llInviter -> {
                setInviter()
            }

        }
    }

    private fun setInviter() {
        // Binding an inviter is one-way from this screen. When hasInvite is true, the tap is
        // ignored.
        if (isBindInviter) {
            return
        }
        ARouter.getInstance().build("/mine/JinZhi/BindInviterActivity").navigation()
    }

    private fun setWeChat() {
        ARouter.getInstance().build("/mine/JinZhi/SetWeChatCodeActivity").navigation()
    }

    private fun toExit() {
        ARouter.getInstance().build("/user/JinZhi/LoginActivity")
            .navigation(this, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {
                }

                override fun onLost(postcard: Postcard?) {
                }

                override fun onArrival(postcard: Postcard?) {
                    finishAll()
                    // This writes an empty string under the TOKEN key after finishAll has been
                    // called.
                    EasySP.init(this@SettingActivity).putString("TOKEN", "")
                }

                override fun onInterrupt(postcard: Postcard?) {
                }
            })
    }


    /**
     * The branch depends on the cached isBind. When bound, confirming the popup calls unboundWX.
     * When unbound, wxLoginCode obtains a code that is passed to checkWxCode, and its error text
     * is shown as a toast.
     */
    private fun bindWeChat() {

        if (isBind) {
            XPopup.Builder(this)
                .asConfirm("提示", "是否取消绑定") {
                    getViewModel()?.unboundWX()
                }
                .show()
        } else {
            wxLoginCode(this, {
                getViewModel()?.checkWxCode(it)
            }, {
                toast(this, it)
            })
        }
    }

    /**
     * The profile is refetched each time the screen returns to the foreground, so changes made on
     * the screens it launched appear here.
     */
    override fun onResume() {
        super.onResume()
        getViewModel()?.myinfo()

    }

    /**
     * ViewModelProviders.of scopes the instance to this activity, so it survives configuration
     * changes.
     */
    override fun createViewModel() =
        ViewModelProviders.of(this).get(SettingViewModel::class.java)


}
