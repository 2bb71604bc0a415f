/*
 * Shows the invite screen from mine_activity_inviter and, when the tvWeChatTo view is tapped,
 * navigates through ARouter to the WeChat invite route; createViewModel returns null, so this
 * screen supplies no view model.
 */
package com.jalbevo.minebiz.mine.invite

import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R

class MineInviteActivity : BaseActivity<ViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_inviter
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvWeChatTo).setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/WeChatInviteActivity").navigation()
        }
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
