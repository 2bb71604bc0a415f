/*
 * Hides the soft keyboard for an activity's window.
 */
package com.jalbevo.userbiz.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 隐藏键盘
 */
fun Activity.hideKeyBoard() {
    val manager = this
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // peekDecorView returns null before the window's decor view exists, and in that case nothing
    // is hidden.
    val view: View? = window.peekDecorView()
    if (view != null) {
        manager
                .hideSoftInputFromWindow(view.windowToken,
                        InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }
}

/**
 * The JvmName avoids a JVM signature clash with the extension, which also compiles to a static
 * method that takes an Activity.
 */
@JvmName("hideKeyBoardOf") fun hideKeyBoard(activity: Activity) = activity.hideKeyBoard()
