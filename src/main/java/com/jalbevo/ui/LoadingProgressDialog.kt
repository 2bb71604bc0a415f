/*
 * createDialog builds the dialog with a bare ProgressBar as its whole content.
 */
package com.jalbevo.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * The spinner that BaseActivity shows while a request runs.
 */
class LoadingProgressDialog(context: Context) : Dialog(context) {

    companion object {
        fun createDialog(context: Context): LoadingProgressDialog {
            val dialog = LoadingProgressDialog(context)
            dialog.setContentView(ProgressBar(context))
            // The back key and outside taps can't close it, so the caller must dismiss it.
            dialog.setCancelable(false)
            // The transparent window background means only the spinner shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
    }
}
