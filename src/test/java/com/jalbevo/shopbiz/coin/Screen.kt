package com.jalbevo.shopbiz.coin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalbevo.host.AppHost

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.time.Duration

/** What the user sees on a screen of the coin mall, and taps on it. */
object Screen {
    fun textViews(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts shown (visible) under root. */
    fun texts(root: View): List<String> = textViews(root).filter { it.isShown }.map { it.text.toString() }

    fun root(activity: Activity): View = activity.window.decorView

    /** The shown TextView whose text contains part. */
    fun find(root: View, part: String): TextView =
        textViews(root).firstOrNull { it.isShown && it.text.contains(part) }
            ?: throw AssertionError("\"$part\" not shown in ${texts(root)}")

    fun shows(root: View, part: String): Boolean = texts(root).any { it.contains(part) }

    /** Waits until part is shown under the root that root() gives. */
    fun waitText(part: String, root: () -> View) = AppHost.waitFor { shows(root(), part) }

    /** Taps the view shown with part in its text, and lets the answers arrive. */
    fun tap(root: View, part: String) {
        find(root, part).performClick()
        AppHost.settle()
    }

    /** The list row (the nearest RecyclerView's child) that shows part. */
    fun row(root: View, part: String): View {
        var view: View = find(root, part)
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    /** Taps the list row that shows part. */
    fun tapRow(root: View, part: String) {
        row(root, part).performClick()
        AppHost.settle()
    }

    /** The root of the dialog or popup shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Runs the main looper's clock on (delayed finishes, popups). */
    fun later(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The screen the app asked for last, or null. */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun toasted(text: String): Boolean = ShadowToast.showedToast(text)
}
