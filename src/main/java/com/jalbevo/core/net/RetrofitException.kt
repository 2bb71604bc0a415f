/*
 * Maps a caught Throwable to a message for the user and wraps it, keeping the original Throwable
 * as the cause.
 */
package com.jalbevo.core.net

import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A network or parsing failure with a message that can be shown to the user.
 */
class RetrofitException(message: String, cause: Throwable) : RuntimeException(message, cause) {

    companion object {
        fun retrofitException(e: Throwable): RetrofitException {
            // Branches are tried top to bottom. IllegalStateException covers asJsonObject on a
            // body that is not a JSON object. Example: an HttpException with code 502 gives
            // 服务器错误(502).
            val message = when (e) {
                is HttpException -> "服务器错误(${e.code()})"
                is SocketTimeoutException -> "网络连接超时"
                is ConnectException, is UnknownHostException -> "网络连接失败，请检查网络"
                is JsonParseException, is IllegalStateException -> "数据解析错误"
                else -> e.message ?: "未知错误"
            }
            return RetrofitException(message, e)
        }
    }
}
