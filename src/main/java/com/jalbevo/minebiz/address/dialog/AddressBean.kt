/*
 * Root of the address JSON: the list of provinces under addressInfo.
 */
package com.jalbevo.minebiz.address.dialog

import com.google.gson.annotations.SerializedName

data class AddressBean(
        @SerializedName("addressInfo")
        val addressInfo: List<Province>
)
