package com.jalbevo.core.net

import android.content.Context

import com.jalbevo.core.utils.EasySP

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's token (EasySP "TOKEN") in the "token" header of every request.
 */
class TokenInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = EasySP.init(context)["TOKEN", ""].toString()
        val request = chain.request().newBuilder().header("token", token).build()
        return chain.proceed(request)
    }
}
