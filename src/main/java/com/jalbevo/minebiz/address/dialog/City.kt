/*
 * A city parsed from the address JSON, with its code, name and district list.
 */
package com.jalbevo.minebiz.address.dialog

import com.google.gson.annotations.SerializedName

data class City(
        @SerializedName("children")
        val children: List<Area>,
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String
)
