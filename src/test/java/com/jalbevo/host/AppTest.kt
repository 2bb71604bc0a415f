package com.jalbevo.host

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Base of the app's tests: the app under Robolectric with the stand-in server answering. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun joinHost() = AppHost.beforeTest()

    @After
    fun leaveHost() = AppHost.afterTest()
}
