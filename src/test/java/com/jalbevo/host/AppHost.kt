package com.jalbevo.host

import android.app.Application
import android.os.Looper

import com.jalbevo.core.AbsApplication
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.HttpClient

import mallserver.MallData
import mallserver.MallServer

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for running the app under Robolectric: the stand-in server (started once per
 * JVM, ApiClient.host pointed at it through the mall.host setting), and the per-process state that
 * a device keeps for one Application but Robolectric meets once per test (a new Application each
 * test): AbsApplication.instance, ARouter's context and the HTTP client's context.
 */
object AppHost {
    val server: MallServer by lazy {
        MallServer.start().also { System.setProperty("mall.host", it.url) }
    }

    /** Before each test: a fresh server data set, and the new Application joined to the statics. */
    fun beforeTest() {
        server
        MallData.reset()
        val app = RuntimeEnvironment.getApplication()
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        rebindHttpClient(app)
    }

    /** After each test: AbsApplication.instance may be assigned once, and the next test's App assigns it. */
    fun afterTest() {
        val delegate = AbsApplication::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }
            .get(null)
        delegate.javaClass.getDeclaredField("value").apply { isAccessible = true }.set(delegate, null)
    }

    /** Runs the main looper until done() holds (network answers arrive from other threads). */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets pending requests answer and the main looper run for a while. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rebindHttpClient(app: Application) {
        val lazyField = ApiClient::class.java.getDeclaredField("retrofitClient\$delegate").apply { isAccessible = true }
        val lazy = lazyField.get(null) as Lazy<*>
        if (lazy.isInitialized()) {
            HttpClient.sHttpClient = null
            val retrofit = HttpClient.getRetrofit(ApiClient.host, app)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, retrofit)
        }
    }

    private fun setStatic(type: Class<*>, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
