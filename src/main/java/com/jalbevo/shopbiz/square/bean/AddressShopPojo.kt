/*
 * Holds one shipping address as a data class that Gson can map from JSON and that Java
 * serialization can write out, with each property pinned to its JSON key through @SerializedName
 * so that renaming a Kotlin property leaves the wire format unchanged.
 */
package com.jalbevo.shopbiz.square.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The generated equals and hashCode compare all 17 properties, timestamps included, so two copies
 * of the same address id are unequal if modifyTime differs. When a key is missing, Gson can leave
 * String fields null despite their non-null types.
 */
data class AddressShopPojo(
        @SerializedName("createTime")
        var createTime: Long,
        @SerializedName("delStatus")
        var delStatus: Boolean,
        @SerializedName("id")
        var id: String,
        @SerializedName("isDefault")
        var isDefault: Boolean,
        @SerializedName("modifyTime")
        var modifyTime: Long,
        @SerializedName("receiverAddress")
        var receiverAddress: String,
        @SerializedName("receiverArea")
        var receiverArea: String,
        @SerializedName("receiverAreaCode")
        var receiverAreaCode: String,
        @SerializedName("receiverCity")
        var receiverCity: String,
        @SerializedName("receiverCityCode")
        var receiverCityCode: String,
        @SerializedName("receiverDetail")
        var receiverDetail: String,
        @SerializedName("receiverName")
        var receiverName: String,
        @SerializedName("receiverPhone")
        var receiverPhone: String,
        @SerializedName("receiverProvince")
        var receiverProvince: String,
        @SerializedName("receiverProvinceCode")
        var receiverProvinceCode: String,
        @SerializedName("userId")
        var userId: Int,
        @SerializedName("userName")
        var userName: String
) : Serializable
