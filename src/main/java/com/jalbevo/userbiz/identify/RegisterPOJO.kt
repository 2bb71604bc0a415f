/*
 * Gson maps a registration response onto this immutable data class, binding each property to the
 * JSON key named in its @SerializedName annotation, which here always matches the property name.
 */
package com.jalbevo.userbiz.identify

import com.google.gson.annotations.SerializedName

/**
 * Both mobile and realname are typed Any, so readers of those values have to check or cast them
 * before using them as text.
 */
data class RegisterPOJO(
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
    val id: Int,
    @SerializedName("mobile")
    val mobile: Any,
    @SerializedName("password")
    val password: String,
    @SerializedName("realname")
    val realname: Any,
    @SerializedName("token")
    val token: String,
    @SerializedName("username")
    val username: String
)
