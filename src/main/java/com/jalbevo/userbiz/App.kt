/*
 * Application subclass whose onCreate only runs the AbsApplication startup.
 */
package com.jalbevo.userbiz

import com.jalbevo.core.AbsApplication

class App : AbsApplication() {

    override fun onCreate() {
        super.onCreate()

    }

}
