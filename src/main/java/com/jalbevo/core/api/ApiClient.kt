/*
 * Creates API service implementations from one Retrofit instance, built lazily from the host and
 * the application context.
 */
package com.jalbevo.core.api

import com.jalbevo.core.AbsApplication
import com.jalbevo.core.net.HttpClient

import retrofit2.Retrofit

class ApiClient {


    companion object {
        var host = System.getProperty("mall.host") ?: "http://api.mall.example/mall-web/"


        /**
         * Built on the first create call; later changes to host do not affect it.
         */
        private val retrofitClient: Retrofit by lazy {
            HttpClient.getRetrofit(host,AbsApplication.instance.applicationContext)
        }

        fun <T> create(serviceClazz: Class<T>) : T  = retrofitClient.create(serviceClazz)
    }

}
