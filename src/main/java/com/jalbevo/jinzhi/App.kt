package com.jalbevo.jinzhi

import android.content.Context

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.AbsApplication
import com.jalbevo.share.initShare

class App : AbsApplication() {

    /**
     * MultiDex must be installed here, before onCreate runs, so classes in secondary dex files can
     * be loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // ARouter is set up before initShare and before any activity routes or injects through it.
        ARouter.init(this)
        initShare(this)
    }
}
