package com.jalbevo.host

import android.app.Activity
import android.app.Application
import android.os.Looper

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.AbsApplication
import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.HttpClient
import com.jalbevo.core.utils.EasySP

import mallserver.MallData
import mallserver.User
import mallserver.MallServer

import okhttp3.OkHttpClient

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.IOException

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

    /** Signs a seeded user in as the app would keep it: the server's token in EasySP "TOKEN". */
    fun signIn(phone: String = "13800138000"): User {
        val user = synchronized(MallData) { MallData.userByPhone(phone)!! }
        val token = synchronized(MallData) { MallData.signIn(user) }
        EasySP.init(RuntimeEnvironment.getApplication()).putString("TOKEN", token)
        return user
    }

    /** Opens a route as the app does (ARouter) and starts the screen it leads to. */
    fun route(path: String, extras: Postcard.() -> Unit = {}): Activity {
        ARouter.getInstance().build(path).apply(extras).navigation()
        return nextActivity()
    }

    /** Starts (create, start, resume) the activity that the app asked for last, and lets it load. */
    fun nextActivity(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity was started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName((intent.component ?: throw AssertionError("not a screen: $intent")).className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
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

    /** Runs block with the requests whose path ends with path (all of them by default) failing, as when the network fails. */
    fun <T> offline(path: String = "", block: () -> T): T {
        val online = HttpClient.getRetrofit(ApiClient.host, RuntimeEnvironment.getApplication())
        val client = (online.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
            if (chain.request().url().encodedPath().endsWith(path)) throw IOException("offline") else chain.proceed(chain.request())
        }.build()
        bindRetrofit(online.newBuilder().client(client).build())
        try {
            return block()
        } finally {
            bindRetrofit(online)
        }
    }

    private fun bindRetrofit(retrofit: Any) {
        val lazy = ApiClient::class.java.getDeclaredField("retrofitClient\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, retrofit)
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
