/*
 * Gson model holding one authority name, read from the JSON key "authority".
 */
package com.jalbevo.userbiz.login.bean

import com.google.gson.annotations.SerializedName

data class Authority(
        @SerializedName("authority")
        val authority: String
)
