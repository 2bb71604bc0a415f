package com.jalbevo.minebiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalbevo.host.AppHost

import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.time.Duration

/** The mine area's tests look at a screen as a user does: by the texts shown, tapping what holds them. */
object Screen {
    /** Lets the answers arrive, then the main looper's timed work run (layout, the lists' 500 ms refresh ends). */
    fun settle() {
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppHost.settle(100)
    }

    private fun texts(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts the user sees under root, in layout order. */
    fun shown(root: View): List<String> = texts(root).filter { it.isShown }.map { it.text.toString() }

    fun find(root: View, text: String): TextView = texts(root).firstOrNull { it.isShown && it.text.toString() == text }
        ?: throw AssertionError("\"$text\" is not on screen: ${shown(root)}")

    /** Taps the text: the nearest view that handles clicks gets the click. */
    fun tap(root: View, text: String) = click(find(root, text))

    fun click(view: View) {
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: throw AssertionError("nothing handles a tap on $view")
        v.performClick()
        settle()
    }

    /** The window of the latest popup or dialog. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The screen the app asked for last, checked by its class's simple name. */
    fun opened(name: String): Intent {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no screen was opened")
        assertEquals(name, intent.component!!.className.substringAfterLast('.'))
        return intent
    }
}
