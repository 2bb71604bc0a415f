/*
 * Checks app start-up under Robolectric: that the Application is App with ARouter's route tables
 * loaded, and where the launcher screen sends the user with and without a signed-in session.
 * splashLeadsTo grants the four permissions the splash screen asks for before building it, so no
 * permission prompt is started in between, then reads the first activity the application recorded
 * as started.
 */
package com.jalbevo.jinzhi

import android.Manifest

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.jinzhi.home.HomeActivity
import com.jalbevo.jinzhi.splash.SplashActivity
import com.jalbevo.userbiz.login.LoginActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTest() {

    @Test
    fun appStartsWithRoutesLoaded() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val postcard = ARouter.getInstance().build("/user/JinZhi/LoginActivity")
        // completion fills the postcard's destination from the loaded route tables, so this
        // assertion fails if the user group was not loaded at start.
        LogisticsCenter.completion(postcard)
        assertEquals(LoginActivity::class.java, postcard.destination)
    }

    /** Starts the launcher screen with the permissions it asks for granted; answers where it goes. */
    private fun splashLeadsTo(): String {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.settle()
        // The splash screen is expected to finish itself once it has started the next screen;
        // nextStartedActivity then pops that recorded start.
        assertTrue(splash.isFinishing)
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun splashWithoutTokenOpensLogin() {
        assertEquals(LoginActivity::class.java.name, splashLeadsTo())
    }

    @Test
    fun splashWithTokenOpensHome() {
        // signIn runs before the splash screen is built, so the splash screen finds a token when
        // it starts.
        AppHost.signIn()
        assertEquals(HomeActivity::class.java.name, splashLeadsTo())
    }
}
