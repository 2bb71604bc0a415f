/*
 * A province parsed from the address JSON, holding its code, name and cities.
 */
package com.jalbevo.minebiz.address.dialog

import com.google.gson.annotations.SerializedName

data class Province(
        @SerializedName("children")
        val children: List<City>,
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String
)
