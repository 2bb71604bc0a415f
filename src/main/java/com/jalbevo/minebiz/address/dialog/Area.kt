/*
 * One named place with its code; toString yields the name for picker labels.
 */
package com.jalbevo.minebiz.address.dialog

import com.google.gson.annotations.SerializedName

data class Area(
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String
) {
    override fun toString(): String {
        return name
    }
}
