/*
 * Gson model of the user record returned by login, with each property read from the JSON key of
 * the same name through SerializedName.
 */
package com.jalbevo.userbiz.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a property null
 * even though its type is non-null.
 */
data class LoginPOJO(
        @SerializedName("accountNonExpired")
        val accountNonExpired: Boolean,
        @SerializedName("accountNonLocked")
        val accountNonLocked: Boolean,
        @SerializedName("authorities")
        val authorities: List<Authority>,
        @SerializedName("channel")
        val channel: String,
        @SerializedName("credentialsNonExpired")
        val credentialsNonExpired: Boolean,
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("id")
        val id: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("realname")
        val realname: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("username")
        val username: String
)
