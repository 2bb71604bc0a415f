package com.jalbevo.core.net

import com.google.gson.Gson
import com.google.gson.JsonParser

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the {code, message, data} envelope with Gson. A refused request (code other than 0)
 * reaches BaseObserver with its code and message only: its data need not have the declared type.
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): CustomGsonConverterFactory = CustomGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any> { body ->
        body.use {
            val json = JsonParser.parseString(it.string()).asJsonObject
            if (json.get("code")?.asInt != 0) {
                json.remove("data")
            }
            gson.fromJson(json, type)
        }
    }
}
