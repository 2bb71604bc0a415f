/*
 * Centered XPopup dialog that asks the user to confirm activating the given phone number as a gold
 * agent; the caller registers a callback with setOnNextListener, which the Next button runs.
 */
package com.jalbevo.minebiz.mine.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.jalbevo.minebiz.R
import com.jalbevo.ui.utils.CommonSpannableString

class ConfirmVipDialog(context: Context, val phone:String) : CenterPopupView(context),View.OnClickListener {
    private var listener:(() -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_invite_gold
    override fun onCreate() {
        super.onCreate()
        initListener()
        // Highlights the phone number inside the message using the color_d63 resource.
        findViewById<TextView>(R.id.tvContent).text = CommonSpannableString(context,"请确定为 "+phone+" 用户激活成为黄金代理商，激活后无法 返还激活码。").first(phone).textColor(R.color.color_d63)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            // Does nothing until setOnNextListener is called, and does not dismiss the dialog; the
            // callback must.
            listener?.invoke()
        }

    }
    fun setOnNextListener(listener:() -> Unit){
        this.listener = listener
    }

    override fun onClick(v: View?) {
    }
}
