/*
 * Serialises parameters with Gson into a UTF-8 JSON RequestBody. The map version of
 * toVersionParams copies the map and adds v=1.0 and st=2, overwriting any caller values under
 * those keys. The generic version serialises any object unchanged.
 */
package com.jalbevo.core.net

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 将map包装成json提交的格式
 * */
fun Map<String, String>.toParams(): RequestBody {
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(this))
}

fun Map<String, String>.toVersionParams(): RequestBody {
    val map = this.toMutableMap() //转换成可变的Map
    map["v"] = "1.0"
    map["st"] = "2"
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
}

fun <T> T.toVersionParams(): RequestBody {
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(this))
}

@JvmName("versionParamsOf") fun toVersionParams(map: Map<String, String>): RequestBody = map.toVersionParams()

@JvmName("versionParamsOfBean") fun <T> toVersionParams(bean: T): RequestBody = bean.toVersionParams()
