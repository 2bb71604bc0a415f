package com.jalbevo.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store (SharedPreferences), e.g. the login "TOKEN".
 */
class EasySP private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val FILE_NAME = "jinzhi_sp"

        fun init(context: Context?): EasySP = EasySP(context!!.applicationContext)
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String = sp.getString(key, "") ?: ""

    /**
     * The stored value, or default when the key is absent.
     */
    operator fun get(key: String, default: Any): Any = sp.all[key] ?: default
}
