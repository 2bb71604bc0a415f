package com.jalbevo.core.net

import android.content.Context

import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson

import java.lang.reflect.Type

/**
 * ARouter's JSON service (the injectors look it up), on Gson like the rest of the app.
 */
class JsonServiceImpl : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {
    }

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
