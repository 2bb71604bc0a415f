/*
 * Holds one receiver address record as parsed by Gson, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package com.jalbevo.shopbiz.square.bean

import com.google.gson.annotations.SerializedName

/**
 * The location comes as province, city and area, each with a name and a separate code, plus
 * receiverAddress and receiverDetail strings. Being a data class, equality and hashCode compare
 * all seventeen properties, so two records with the same id but different modifyTime are not
 * equal.
 */
data class AddressInfoPOJO(
        @SerializedName("createTime") val createTime: Long,
        @SerializedName("delStatus") val delStatus: Boolean,
        @SerializedName("id") val id: Int,
        @SerializedName("isDefault") val isDefault: Boolean,
        @SerializedName("modifyTime") val modifyTime: Long,
        @SerializedName("receiverAddress") val receiverAddress: String,
        @SerializedName("receiverArea") val receiverArea: String,
        @SerializedName("receiverAreaCode") val receiverAreaCode: String,
        @SerializedName("receiverCity") val receiverCity: String,
        @SerializedName("receiverCityCode") val receiverCityCode: String,
        @SerializedName("receiverDetail") val receiverDetail: String,
        @SerializedName("receiverName") val receiverName: String,
        @SerializedName("receiverPhone") val receiverPhone: String,
        @SerializedName("receiverProvince") val receiverProvince: String,
        @SerializedName("receiverProvinceCode") val receiverProvinceCode: String,
        @SerializedName("userId") val userId: Int,
        @SerializedName("userName") val userName: String
)
