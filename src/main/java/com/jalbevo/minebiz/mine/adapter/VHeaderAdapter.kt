/*
 * Draws the single header row of the mine screen: circular avatar, nickname, invite code with a
 * copy button and a VIP level badge. Every value comes from the constructor and the bound item is
 * ignored, so showing new user data requires a new adapter instance.
 */
package com.jalbevo.minebiz.mine.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.copyContent
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R

class VHeaderAdapter(val headUrl: String, val nickName: String, val vipLevel: Int, val vipName: String, val inviteCode: String, val context: Context) : BaseDelegateAdapter<String, BaseViewHolder>(data = null) {
    override fun getLayoutId() = R.layout.mine_item_user

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            // Loads headUrl as a circular image; tapping the avatar opens the settings screen
            // through its ARouter path.
            loadCircle(context, headUrl, helper.getView(R.id.ivHead))
            helper.getView<ImageView>(R.id.ivHead)
                    .setOnClickListener {
                        ARouter.getInstance().build("/mine/JinZhi/SettingActivity").navigation()
                    }
            helper.setText(R.id.tvUser, nickName)
            // Shows the code after a fixed label; copying below uses only inviteCode, without the
            // label.
            helper.setText(R.id.tvInvite, "邀请码：" + inviteCode)
            helper.getView<TextView>(R.id.tvCopy)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Puts the invite code on the clipboard, then confirms with a short
                            // toast.
                            copyContent(context, inviteCode)
                            toast(context, "已复制")
                        }
                    })
            val tvVipLevel = helper.getView<TextView>(R.id.tvVipLevel)
            // Levels 1 to 4 pick the matching badge; any other value such as 0 leaves the
            // background from the layout file.
            when (vipLevel) {
                1 -> {
                    tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_1)
                }
                2 -> {
                    tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_2)
                }
                3 -> {
                    tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_3)
                }
                4 -> {
                    tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_4)
                }
            }
        }

    }

    /**
     * Always one header row regardless of data, since data is null.
     */
    override fun getItemCount(): Int {
        return 1
    }

    fun setHeadText(count: String) {
    }
}
