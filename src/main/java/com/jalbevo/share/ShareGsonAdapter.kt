package com.jalbevo.share

import com.google.gson.Gson
import com.zfy.social.core.adapter.IJsonAdapter

/**
 * The JSON adapter that the social SDK reads and writes its data with.
 */
class ShareGsonAdapter : IJsonAdapter {
    private val gson = Gson()

    override fun toJson(obj: Any?): String = gson.toJson(obj)

    override fun <T> toObj(json: String?, clazz: Class<T>?): T = gson.fromJson(json, clazz)
}
