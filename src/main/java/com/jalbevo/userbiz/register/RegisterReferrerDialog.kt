/*
 * Centred popup that shows a referrer's avatar, name, invite code, VIP badge and phone from a
 * RegisterReferrerPOJO. onCreate first wires the close and next buttons, then fills the views. The
 * next button only runs the callback stored by setOnNextListener, so it does nothing until one is
 * set.
 */
package com.jalbevo.userbiz.register

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.jalbevo.core.image.loadCircle
import com.jalbevo.userbiz.R
import kotlinx.android.synthetic.main.user_dialog_user_info.view.*

class RegisterReferrerDialog(context: Context, val referrer: RegisterReferrerPOJO) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.user_dialog_user_info
    }


    override fun onCreate() {
        super.onCreate()

        initListener()

        // A null or empty photoUrl is swapped for an empty string before the circular image load.
        loadCircle(context, if (TextUtils.isEmpty(referrer.photoUrl)) "" else referrer.photoUrl, ivInviteHeader)
        tvUserName.text = referrer.username
        tvInviteCode.text = "邀请码：${referrer.inviteCode}"
        // Levels outside 1 to 4, such as 0 or 5, fall back to the level-1 badge.
        tvVipLevel.setBackgroundResource(when (referrer.level) {
            1 -> R.mipmap.icon_vip_1
            2 -> R.mipmap.icon_vip_2
            3 -> R.mipmap.icon_vip_3
            4 -> R.mipmap.icon_vip_4
            else -> R.mipmap.icon_vip_1
        })
        tvPhone.text = "电话：   ${referrer.phone}"

    }

    private fun initListener() {
        ivClose.setOnClickListener {
            dismiss()
        }
        btnNext.setOnClickListener {
            listener?.invoke()
        }

    }

    private var listener: (() -> Unit)? = null

    // The buttons use their own lambdas from initListener rather than this method.
    override fun onClick(v: View) {
    }


    fun setOnNextListener(listener: () -> Unit) {

        this.listener = listener
    }


}
