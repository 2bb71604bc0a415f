/*
 * Stores the running application in a companion property during onCreate, so code without a
 * Context can reach it.
 */
package com.jalbevo.core

import android.app.Application

import com.jalbevo.core.utils.NotNullSingleValueVar

abstract class AbsApplication :Application(){

    companion object {
        var instance: AbsApplication by NotNullSingleValueVar()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
