/*
 * Gson model holding one string read from the JSON key authority.
 */
package com.jalbevo.userbiz.identify

import com.google.gson.annotations.SerializedName

data class Authority(
    @SerializedName("authority")
    val authority: String
)
