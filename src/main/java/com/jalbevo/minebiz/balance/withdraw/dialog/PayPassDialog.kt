/*
 * Shows a bottom popup with a separated payment-password field and a close icon, and passes the
 * finished entry to a callback the caller supplies. onCreate wires both listeners once the layout
 * exists. When the field reports completion, the text becomes a String and goes to listener, if
 * one is set. Tapping close only dismisses the popup. The popup's height is capped at 30% of the
 * window.
 */
package com.jalbevo.minebiz.balance.withdraw.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.minebiz.R
import com.jalbevo.ui.sqpart.SeparatedPayEditText

class PayPassDialog(context: Context) : BottomPopupView(context), View.OnClickListener {
    /**
     * Gets the whole password when entry completes; while this is null, completion is ignored.
     */
    var listener: ((String) -> Unit)? = null

    /**
     * 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_pass
    }

    /**
     * 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
     */
    override fun onCreate() {
        super.onCreate()
        // The views are looked up by id, so this has to run after super.onCreate has built the
        // layout.
        initListener()
    }

    /**
     * 设置最大高度，看需要而定
     */
    override fun getMaxHeight(): Int {
        // For example, a 2000-pixel window height gives a cap of 600 pixels.
        return (XPopupUtils.getWindowHeight(context) * .3f).toInt()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<SeparatedPayEditText>(R.id.spPayPass).setTextChangedListener(object :
            SeparatedPayEditText.TextChangedListener {
            // Partial input is ignored; only textCompleted reaches the listener.
            override fun textChanged(changeText: CharSequence?) {}

            override fun textCompleted(text: CharSequence?) {
                listener?.invoke(text.toString())

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    fun setOnPasswordListener(listener: (String) -> Unit) {
        this.listener = listener
    }


}
