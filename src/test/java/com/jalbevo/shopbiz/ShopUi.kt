package com.jalbevo.shopbiz

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.jalbevo.host.AppHost
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.time.Duration

/** What the shop tests do on screen: lay lists out, tap rows, let time pass, read what was started. */
object ShopUi {
    /** Lets ms of clock time pass (the refresh layout finishes its animations after 500 ms). */
    fun later(ms: Long = 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        AppHost.settle(150)
    }

    /** Lets time pass until the refresh layout is idle again (its load answered and finished). */
    fun SmartRefreshLayout.idle() {
        repeat(20) {
            if (state == RefreshState.None) return
            later()
        }
        throw AssertionError("still $state")
    }

    /** Pulls with the server out of reach and lets the failure (a toast) arrive. */
    fun failing(pull: () -> Unit) {
        val shown = ShadowToast.shownToastCount()
        AppHost.offline { pull(); AppHost.waitFor { ShadowToast.shownToastCount() > shown } }
        later()
    }

    /** The screen the app asked for last (and forgets it). */
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: throw AssertionError("no activity was started")

    fun noneStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The window of the dialog or popup shown last. */
    fun popup(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    /** Lays the list out large enough to hold every row, then gives the row at position. */
    fun RecyclerView.row(position: Int): View {
        val spec = MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY)
        measure(spec, spec)
        layout(0, 0, 20000, 20000)
        return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
    }

    /** The sections of a vlayout list of type T, in order. */
    inline fun <reified T> RecyclerView.sections(): List<T> {
        val all = adapter as DelegateAdapter
        return (0 until all.adaptersCount).map { all.findAdapterByIndex(it) }.filterIsInstance<T>()
    }

    /** Taps the row at position of one section of a vlayout list. */
    fun RecyclerView.tap(section: Any, position: Int) {
        val all = adapter as DelegateAdapter
        val at = (0 until all.itemCount).first {
            all.findAdapterByPosition(it)?.second === section && all.findOffsetPosition(it) == position
        }
        row(at).performClick()
    }

    /** Every view under root (root first). */
    fun View.all(): List<View> =
        listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
}
