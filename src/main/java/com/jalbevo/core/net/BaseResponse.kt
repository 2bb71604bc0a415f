package com.jalbevo.core.net

import com.google.gson.annotations.SerializedName

// 接口返回的通用response
data class BaseResponse<T>(@SerializedName("code") var code: Int,
                 @SerializedName("message") var message: String,
                 @SerializedName("data") var data: T?)
