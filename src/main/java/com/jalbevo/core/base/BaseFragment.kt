/*
 * Turns fragment lifecycle and show/hide events into the subclass hooks. The lazyLoaded flag makes
 * the lazy pair run once per instance, before initImmersionBar and onVisible.
 */
package com.jalbevo.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * A tab fragment: initView once its view exists; onLazyBeforeView and onLazyAfterView the first
 * time it is shown; initImmersionBar and onVisible each time it is shown, onInvisible when hidden.
 */
abstract class BaseFragment : Fragment() {
    private var lazyLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden by a FragmentTransaction still resumes with its activity, so the check
        // keeps it from counting as shown.
        if (!isHidden) shown()
    }

    override fun onPause() {
        super.onPause()
        // Hiding and then pausing calls onInvisible twice, so it can arrive twice in a row.
        onInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a fragment that is already resumed fires only this callback, not onResume, so
        // both paths lead to shown.
        if (hidden) onInvisible() else shown()
    }

    private fun shown() {
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyBeforeView()
            onLazyAfterView()
        }
        initImmersionBar()
        onVisible()
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun onLazyBeforeView()
    abstract fun onLazyAfterView()
    abstract fun onVisible()
    abstract fun onInvisible()
    abstract fun initImmersionBar()
}
