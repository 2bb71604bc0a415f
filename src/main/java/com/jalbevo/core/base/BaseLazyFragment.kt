package com.jalbevo.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * A pager page that loads its data (initData) the first time it is shown, not when it is created.
 */
abstract class BaseLazyFragment : Fragment() {
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) loadOnce()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) loadOnce()
    }

    private fun loadOnce() {
        if (!loaded) {
            loaded = true
            initData()
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initData()
}
