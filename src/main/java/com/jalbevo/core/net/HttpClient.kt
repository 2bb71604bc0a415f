/*
 * Builds one shared Retrofit for the app. The private constructor builds an OkHttp client with
 * 5-second connect and read timeouts, a TokenInterceptor, a logging interceptor and a cookie jar
 * stored in shared preferences. It then builds a Retrofit on the given base URL with a custom Gson
 * converter and an RxJava2 call adapter. Callers reach it only through getRetrofit, which creates
 * the instance on first use and reuses it after that.
 */
package com.jalbevo.core.net

import android.content.Context
import android.content.pm.ApplicationInfo

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class HttpClient private constructor(host: String, context: Context) {
    private val TAG = "CleanArcKt"
    private var mOkHttpClient: OkHttpClient? = null
    var mRetrofit: Retrofit? = null
    private val TIME_OUT = 5
    private var mBaseUrl = host

    companion object {
        @Volatile
        var sHttpClient: HttpClient? = null

        /**
         * Host and context matter only on the first call. Later calls return the cached instance,
         * so a different host passed afterwards has no effect.
         */
        private fun initHttpClient(host: String, context: Context): HttpClient {
            if (sHttpClient == null) {
                sHttpClient = HttpClient(host, context)
            }
            return sHttpClient!!
        }

        fun getRetrofit(host: String, context: Context): Retrofit = initHttpClient(host, context).mRetrofit!!
    }

    init {
        //Okhttp日志打印
        val interceptor = HttpLoggingInterceptor()
        // BODY logs headers plus full request and response bodies, so only a debuggable build logs.
        interceptor.setLevel(if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

        //持久化cookie
        val cookieJar: ClearableCookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

        // OkHttp runs interceptors in the order they are added, so the logger sees each request
        // after TokenInterceptor has handled it.
        mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            // token拦截
            .addInterceptor(TokenInterceptor(context))
            .addInterceptor(interceptor)
            .cookieJar(cookieJar)
            .build()
        mRetrofit = Retrofit.Builder()
            .client(mOkHttpClient!!)
            .addConverterFactory(CustomGsonConverterFactory.create())
                /**support rxjava2**/
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(mBaseUrl)
            .build()


    }
}
