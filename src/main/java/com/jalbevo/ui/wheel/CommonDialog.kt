/*
 * Shows a SingleSelectDialog through an XPopup builder. The listener receives the chosen string
 * when the dialog's confirm button is pressed.
 */
package com.jalbevo.ui.wheel

import android.content.Context

import com.lxj.xpopup.XPopup

class CommonDialog{
    companion object {
        fun showSingleSelect(data: List<String>, context: Context, listener: (String) -> Unit) {
            XPopup.Builder(context)
                .asCustom(SingleSelectDialog(context,data).setOnSelectListener(listener))
                .show()
        }
    }

}
