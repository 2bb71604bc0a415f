/*
 * Shows whether the login and withdrawal passwords are set, and routes each row to either a set
 * screen or a change screen. The starting flags come from intent extras that ARouter injects. On
 * each resume myinfo is fetched, and the myInfo observer overwrites the flags and relabels both
 * rows. onClick reads the flags at click time, so the route follows the latest fetched state.
 */
package com.jalbevo.minebiz.setting.safe

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.minebiz.setting.SettingViewModel

/**
 * 账户与安全的页面 ----> 登录密码 和 提出 密码的修改
 */
class AccountSafeActivity : BaseActivity<SettingViewModel>(),View.OnClickListener {

    /**
     * Stays false when the extra is absent, so the row shows and routes to "set" until myInfo
     * reports otherwise.
     */
    @JvmField
    @Autowired(name = "loginPWSetStatus")
    var loginPWSetStatus : Boolean = false

    @JvmField
    @Autowired(name = "payPWSetStatus")
    var payPWSetStatus : Boolean = false

    /**
     * Forwarded only to the screen that sets a withdrawal password.
     */
    @JvmField
    @Autowired(name = "phone")
    var phone : String? = ""

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_safe
    }

    override fun initView() {
        // Injection must run before setPassState so the labels reflect the intent extras rather
        // than the false defaults.
        ARouter.getInstance().inject(this)
        setMainTitle("账户与安全")
        findViewById<LinearLayout>(R.id.llSetLoginPass).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSetWithdrawPass).setOnClickListener(this)

        setPassState() //设置密码的状态
        // Registers the observers that receive the myinfo result requested in onResume.
        initNetData()
    }

    override fun onResume() {
        super.onResume()
        // The profile is refetched on every resume, so a password set from here shows on return.
        viewModel?.myinfo()
    }
    private fun setPassState() {
        if(loginPWSetStatus){
            findViewById<TextView>(R.id.tvPass).text = "修改登录密码"
        }else{
            findViewById<TextView>(R.id.tvPass).text = "设置登录密码"
        }

        if(payPWSetStatus){
            findViewById<TextView>(R.id.tvPayPass).text = "修改提现密码"
        }else{
            findViewById<TextView>(R.id.tvPayPass).text = "设置提现密码"
        }
    }


    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@AccountSafeActivity,object : Observer<String>{
                override fun onChanged(it: String) {
                    toast(it)
                }
            })

            myInfo.observe(this@AccountSafeActivity,object :
                Observer<MineInfoPojo> {
                override fun onChanged(it: MineInfoPojo?) {
                    setSettingData(it)
                }
            })
        }
    }

    private fun setSettingData(it: MineInfoPojo?) {
        // A null profile leaves the current flags and labels unchanged.
        if(it!=null){
            this.loginPWSetStatus = it.loginPWSetStatus
            this.payPWSetStatus = it.payPWSetStatus
            setPassState()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llSetLoginPass -> {
                // For example, true opens ReSetPasswordActivity and false opens
                // SetPasswordActivity.
                if (loginPWSetStatus) {
                    //修改密码
                    ARouter.getInstance().build("/user/JinZhi/ReSetPasswordActivity").navigation()
                } else {
                    //设置密码
                    ARouter.getInstance().build("/user/JinZhi/SetPasswordActivity").navigation()
                }
            }
            R.id.llSetWithdrawPass -> {
                if (payPWSetStatus) {
                    //修改提现密码
                    ARouter.getInstance().build("/user/JinZhi/ReSetPayPasswordActivity").navigation()
                } else {
                    //设置提现密码
                    ARouter.getInstance().build("/user/JinZhi/SetPayPasswordActivity").withString(
                        "phone",
                        phone
                    ).navigation()
                }
            }
        }
    }

    override fun createViewModel(): SettingViewModel {
        return ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }

}
