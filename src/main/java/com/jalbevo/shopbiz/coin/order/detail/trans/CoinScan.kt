/*
 * Carries one scan record parsed by Gson, with each property bound to the JSON key named in its
 * @SerializedName, so properties can be renamed without changing the JSON format.
 */
package com.jalbevo.shopbiz.coin.order.detail.trans

import com.google.gson.annotations.SerializedName

/**
 * Equality and copy span all nineteen fields; employeeMobile and uploadSiteMobile are typed Any
 * and take whatever JSON type arrives, while scanDate and uploadDate need numeric values that fit
 * a Long.
 */
data class CoinScan (

    @SerializedName("employeeId") val employeeId : String,
    @SerializedName("employeeMobile") val  employeeMobile : Any,
    @SerializedName("employeeName") val  employeeName : String,
    @SerializedName("id") val  id : String,
    @SerializedName("imageUrl") val  imageUrl : String,
    @SerializedName("memo") val  memo : String,
    @SerializedName("packageNo") val  packageNo : String,
    @SerializedName("pdaSn") val  pdaSn : String,
    @SerializedName("pickerId") val  pickerId : String,
    @SerializedName("pickerName") val  pickerName : String,
    @SerializedName("preOrNext") val  preOrNext : String,
    @SerializedName("scanDate") val  scanDate : Long,
    @SerializedName("scanType") val  scanType : String,
    @SerializedName("sendSite") val  sendSite : String,
    @SerializedName("uploadDate") val  uploadDate : Long,
    @SerializedName("uploadSiteId") val  uploadSiteId : String,
    @SerializedName("uploadSiteMobile") val  uploadSiteMobile : Any,
    @SerializedName("uploadSiteName") val  uploadSiteName : String,
    @SerializedName("weight") val  weight : String
)
