/*
 * Shows a centered popup with one referrer's avatar, username, level badge, wxId and phone, and
 * lets the user copy the wxId, dial the phone or close the popup. The popup library inflates the
 * layout returned by getImplLayoutId and then calls onCreate. onCreate wires the click listener
 * first and then fills the views from the referrer passed to the constructor. All three buttons go
 * through the single onClick, which dispatches on the clicked view's id.
 */
package com.jalbevo.minebiz.business.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.call
import com.jalbevo.core.utils.copyContent
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.MyReferrer

class ReferrerDialog(context: Context, val referrer: MyReferrer) : CenterPopupView(context),
    View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_info
    }

    override fun onCreate() {
        super.onCreate()
        initListener()

        // TextUtils.isEmpty is also true for null, so a null photoUrl reaches loadCircle as an
        // empty string.
        loadCircle(
            context,
            if (TextUtils.isEmpty(referrer.photoUrl)) "" else referrer.photoUrl,
            findViewById(R.id.ivInviteHeader)
        )
        findViewById<TextView>(R.id.tvUserName).text = referrer.username

        // Levels 1 to 4 pick their own badge; any other value, such as 0 or 5, falls back to the
        // level-1 badge.
        val resId = when (referrer.level) {
            1 -> R.mipmap.icon_vip_1
            2 -> R.mipmap.icon_vip_2
            3 -> R.mipmap.icon_vip_3
            4 -> R.mipmap.icon_vip_4
            else -> R.mipmap.icon_vip_1
        }


        findViewById<TextView>(R.id.tvVipLevel).setBackgroundResource(resId)

        // The placeholder is only for display; toCopy reads referrer.wxId directly, so copying an
        // empty id does nothing.
        val wxId = if (TextUtils.isEmpty(referrer.wxId)) "未绑定微信号" else referrer.wxId
        findViewById<TextView>(R.id.tvWechat).text = "微信号：$wxId"
        findViewById<TextView>(R.id.tvPhone).text = "电话：   ${referrer.phone}"
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCall).setOnClickListener(this)
        findViewById<View>(R.id.ivClose).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
            R.id.tvCopy -> {
                toCopy()
            }
            R.id.tvCall -> {
                toCall()
            }
        }
    }

    /**
     * The phone is passed as stored, even when it is empty.
     */
    private fun toCall() = call(context, referrer.phone)

    private fun toCopy() {
        // the shown text carries a label prefix, so check and copy the bound id itself
        if (!TextUtils.isEmpty(referrer.wxId)) {
            copyContent(context, referrer.wxId)
            toast(context, "已复制")
        }
    }
}
