/*
 * Lets the user view and set a WeChat ID. On start it attaches observers and then calls myinfo(),
 * which fills the field with wxId when that is not empty. The next button rejects empty input with
 * a toast; otherwise it calls setWeChat with the text and 2. Any setInfo result is shown as a
 * toast and closes the screen.
 */
package com.jalbevo.minebiz.setting

import android.text.TextUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import kotlinx.android.synthetic.main.mine_activity_wechat_code.*

class SetWeChatCodeActivity: BaseActivity<SettingViewModel>() {

    override fun getLayoutId(): Int  = R.layout.mine_activity_wechat_code


    override fun createViewModel(): SettingViewModel  = ViewModelProviders.of(this).get(SettingViewModel::class.java)

    override fun initView() {
        setMainTitle("设置")
        initNetData()
        btnNext.setOnClickListener {
            val inputWeChat  = etWechat.text.toString()
            if (TextUtils.isEmpty(inputWeChat)){
                toast(this,"请输入微信号")
                return@setOnClickListener
            }else{
                viewModel?.setWeChat(inputWeChat,2)

            }
        }
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@SetWeChatCodeActivity, Observer {
                toast(this@SetWeChatCodeActivity,it)
            })
            myInfo.observe(this@SetWeChatCodeActivity, Observer {
                setSettingData(it)
            })
            setInfo.observe(this@SetWeChatCodeActivity, Observer {
                toast(this@SetWeChatCodeActivity,it)
                finish()
            })
            myinfo()
        }
    }

    // A null info or an empty wxId leaves the field as it is, so nothing the user typed is
    // cleared.
    private fun setSettingData(it: MineInfoPojo?) {
        it?.let {
            if(!TextUtils.isEmpty(it.wxId)){
                etWechat.setText(it.wxId)
            }
        }
    }
}
