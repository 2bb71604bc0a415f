/*
 * Gson model of a WeChat-binding response that carries a numeric next value, a token and an
 * openId.
 */
package com.jalbevo.userbiz.login.bean

import com.google.gson.annotations.SerializedName

data class BindWeChatRPOJO(
        @SerializedName("next")
        val next: Int,
        @SerializedName("token")
        val token: String,
        @SerializedName("openId")
        val openId:String
)
