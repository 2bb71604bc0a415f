/*
 * Each test drives a real call through send, which runs the request on an io thread and delivers
 * it on the main looper. send then spins that looper until the stream ends. Outcome records
 * whether onSuccess or onErr fired. Server behaviour comes from MallServer, seeded per test, or
 * from handlers a test registers on it.
 */
package com.jalbevo.core

import com.jalbevo.core.api.ApiClient
import com.jalbevo.core.net.BaseObserver
import com.jalbevo.core.net.BaseResponse
import com.jalbevo.core.net.HttpClient
import com.jalbevo.core.net.toVersionParams
import com.jalbevo.core.utils.EasySP
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.api.MineApi
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.userbiz.login.LoginActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.ServerSocket

import mallserver.MallServer
import mallserver.Refused

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import retrofit2.http.Body
import retrofit2.http.POST

/** The network core under every screen: ApiClient, TokenInterceptor, the converter, BaseObserver. */
class NetworkCoreTest : AppTest() {

    /**
     * A path that only answers because a test registers a handler for it on MallServer first.
     */
    interface ProbeApi {
        @POST("probe/refused")
        fun refused(@Body body: RequestBody): Observable<BaseResponse<String>>
    }

    private class Outcome<T> : BaseObserver<T>() {
        var data: T? = null
        var err: String? = null
        override fun onSuccess(result: T) { data = result }
        override fun onErr(err: String) { this.err = err }
    }

    /**
     * doFinally runs after the terminal event has passed on to outcome, so done turns true only
     * after the callbacks have run. waitFor must idle the main looper, because
     * observeOn(mainThread) posts every event there.
     */
    private fun <T> send(call: Observable<BaseResponse<T>>): Outcome<T> {
        val outcome = Outcome<T>()
        var done = false
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { done = true }.subscribe(outcome)
        AppHost.waitFor { done }
        return outcome
    }

    /**
     * An empty parameter map, so the body carries only what toVersionParams adds.
     */
    private fun myinfo() = ApiClient.create(MineApi::class.java).myinfo(mapOf<String, String>().toVersionParams())

    @Test
    fun codeZeroReachesOnSuccessWithTheSignedInUsersData() {
        AppHost.signIn("13800138000")
        val outcome = send(myinfo())
        assertEquals("金小致", (outcome.data as MineInfoPojo).nickname)
        assertNull(outcome.err)
    }

    @Test
    fun anotherCodeReachesOnErrWithTheServersMessage() {
        // The handler's Refused message is expected to reach onErr unchanged.
        MallServer.post("probe/refused") { throw Refused("余额不足") }
        AppHost.signIn()
        val outcome = send(ApiClient.create(ProbeApi::class.java).refused(mapOf<String, String>().toVersionParams()))
        assertEquals("余额不足", outcome.err)
        assertNull(outcome.data)
    }

    @Test
    fun unknownTokenIsRefusedWith403AndOpensLogin() {
        // The server never issued this token. The expected result is no onErr call, with
        // LoginActivity as the next activity started.
        EasySP.init(RuntimeEnvironment.getApplication()).putString("TOKEN", "not-a-token")
        val outcome = send(myinfo())
        assertNull(outcome.err)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun connectionFailureReachesOnErrThroughRetrofitException() {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // newBuilder keeps the same OkHttp client and converters and changes only the base URL.
        val retrofit = HttpClient.getRetrofit(ApiClient.host, RuntimeEnvironment.getApplication())
            .newBuilder().baseUrl("http://127.0.0.1:$closedPort/mall-web/").build()
        val outcome = send(retrofit.create(MineApi::class.java).myinfo(mapOf<String, String>().toVersionParams()))
        assertEquals("网络连接失败，请检查网络", outcome.err)
    }

    @Test
    fun aReleaseBuildLogsNoRequests() {
        val client = HttpClient.getRetrofit(ApiClient.host, RuntimeEnvironment.getApplication()).callFactory() as OkHttpClient
        // single() fails unless exactly one logging interceptor is installed.
        assertEquals(HttpLoggingInterceptor.Level.NONE, client.interceptors().filterIsInstance<HttpLoggingInterceptor>().single().level)
    }
}
