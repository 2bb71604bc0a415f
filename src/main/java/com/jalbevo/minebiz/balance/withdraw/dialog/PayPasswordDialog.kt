/*
 * Offers the same password sheet as a BottomSheetDialogFragment, building its own
 * BottomSheetDialog from the dialog_pay_pass layout. All binding happens in onCreateDialog: the
 * lateinit views are assigned there, so reading them before the fragment creates its dialog
 * throws. A completed password goes to listener, which setOnPasswordListener or direct assignment
 * provides. The close icon and the forget-password text both just dismiss the sheet. The password
 * field receives focus after a delay.
 */
package com.jalbevo.minebiz.balance.withdraw.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalbevo.core.utils.EasySP
import com.jalbevo.minebiz.R
import com.jalbevo.ui.sqpart.SeparatedPayEditText

class PayPasswordDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments and sets no listener, so callers set one after creating the dialog.
         */
        fun create(): PayPasswordDialog {
            return PayPasswordDialog()
        }
    }

    var listener: ((String) -> Unit)? = null

    private var mBehavior: BottomSheetBehavior<*>? = null

    lateinit var etPayPass: SeparatedPayEditText
    lateinit var ivClose: ImageView
    lateinit var tvReSetPayPassword: TextView


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(context!!, R.style.BottomSheetEdit)
        val contentView = View.inflate(context, R.layout.dialog_pay_pass, null)
        dialog.setContentView(contentView)

        // The sheet container is the content view's parent, which exists only after
        // setContentView, so this line must follow it.
        mBehavior = BottomSheetBehavior.from(contentView.parent as View)

        EasySP.init(context).getString("phone")

        etPayPass =  contentView.findViewById(R.id.spPayPass)
        ivClose = contentView.findViewById(R.id.ivClose)
        tvReSetPayPassword = contentView.findViewById(R.id.tvForget)


        //延迟获取输入框焦点
        Handler().postDelayed(object : Runnable {
            override fun run() {
                etPayPass.requestFocus()
            }

        }, 800L)

        tvReSetPayPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This handler only closes the sheet and does nothing to reset the password.
                dismiss()
            }

        })


        etPayPass.setTextChangedListener(object : SeparatedPayEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {}

            override fun textCompleted(text: CharSequence?) {
                // Fires once the field reports that every position is filled; the raw CharSequence
                // becomes a String for the callback.
                listener?.invoke(text.toString())
            }
        })

        ivClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismissing does not invoke listener, so the caller gets no signal that entry was
                // cancelled.
                dismiss()
            }
        })


        return dialog
    }

    fun setOnPasswordListener(listener: (String) -> Unit) {
        this.listener = listener
    }



}
