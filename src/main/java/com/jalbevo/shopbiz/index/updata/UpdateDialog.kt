/*
 * Shows an app-update prompt as a centred dialog at 80% of the screen width. create packs the
 * version, the download URL and the force flag into the fragment arguments, and onCreate copies
 * them back into fields, so the values come back when the system recreates the fragment.
 * onCreateDialog builds the view: tapping the update text opens the URL in another app, and the
 * close icon is hidden when the update is forced. onStart then sizes and centres the window, and
 * the key listener swallows the back key.
 */
package com.jalbevo.shopbiz.index.updata

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.jalbevo.shopbiz.R

class UpdateDialog : DialogFragment(), DialogInterface.OnKeyListener {

    var version = ""
    var downLoadUrl = ""
    var isForce = false
    var listener: View.OnClickListener? = null

    companion object {
        /**
         * Use this instead of the constructor, because the bundle keys written here must match the
         * ones read in onCreate.
         */
        fun create(version: String, downLoadUrl: String, isForce: Boolean): UpdateDialog {
            val args = Bundle()
            args.putString("version", version)
            args.putString("downLoadUrl", downLoadUrl)
            args.putBoolean("isForce", isForce)
            val frag = UpdateDialog()
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            version = getString("version")
            downLoadUrl = getString("downLoadUrl")
            isForce = getBoolean("isForce")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        //去掉头部横线
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // When there is no dialog or window yet, this throws NullPointerException instead of
        // returning.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            return super.onCreateView(inflater, container, savedInstanceState)
        } ?: throw NullPointerException()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This full-screen size does not last, because onStart runs later and sets the width to
        // 80% of the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.run {
            val builder = AlertDialog.Builder(this)
            val rootView = layoutInflater.inflate(R.layout.dialog_update, null)
            val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
            val tvUpdate = rootView.findViewById<TextView>(R.id.tvUpdate)
            // With isForce there is no close icon and the update tap does not dismiss, so the view
            // offers no way to close the dialog.
            ivClose.visibility = if (isForce) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The download URL is handed to whichever app handles ACTION_VIEW for it.
            tvUpdate.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val contentUrl = Uri.parse(downLoadUrl)
                intent.data = contentUrl
                this@UpdateDialog.startActivity(intent)
                if (!isForce) { //不是强制的就关闭dialog
                    dismiss()
                }
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            builder.setView(rootView)
            return builder.create()
        } ?: throw NullPointerException()
    }

    override fun onStart() {
        super.onStart()
        //监听下反键
        dialog?.setOnKeyListener(this)
        val window = dialog?.window
        var params: WindowManager.LayoutParams? = null
        window?.run {
            params = window.attributes
        }
        params?.run {
            // Centre gravity is written into the window's own attributes object, which is assigned
            // back below.
            params!!.gravity = Gravity.CENTER
        }
        val dm = DisplayMetrics()
        activity!!.run {
            // The width is 80% of the screen width, truncated, so a 1080 px wide screen gives 864
            // px; the height follows the content.
            windowManager.defaultDisplay.getMetrics(dm)
            window?.setLayout(
                    (dm.widthPixels * .8).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.attributes = params

        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Back is consumed for every key event with that code, forced or not, so back never closes the
     * dialog; other keys pass on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        else return false
    }
}
