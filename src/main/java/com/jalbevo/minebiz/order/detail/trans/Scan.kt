/*
 * Gson maps one scan event from a shipment's tracking history onto this record, binding each field
 * to the JSON key named in its annotation. TransAdapter reads only memo and uploadDate. The two
 * mobile fields are typed Any, so Gson accepts whatever JSON value shape arrives there.
 */
package com.jalbevo.minebiz.order.detail.trans

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without Kotlin's null checks, so a key missing from the JSON leaves that
 * non-null property holding null.
 */
data class Scan(
        @SerializedName("employeeId")
        val employeeId: String,
        @SerializedName("employeeMobile")
        val employeeMobile: Any,
        @SerializedName("employeeName")
        val employeeName: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("memo")
        val memo: String,
        @SerializedName("packageNo")
        val packageNo: String,
        @SerializedName("pdaSn")
        val pdaSn: String,
        @SerializedName("pickerId")
        val pickerId: String,
        @SerializedName("pickerName")
        val pickerName: String,
        @SerializedName("preOrNext")
        val preOrNext: String,
        @SerializedName("scanDate")
        val scanDate: Long,
        @SerializedName("scanType")
        val scanType: String,
        @SerializedName("sendSite")
        val sendSite: String,
        @SerializedName("uploadDate")
        val uploadDate: Long,
        @SerializedName("uploadSiteId")
        val uploadSiteId: String,
        @SerializedName("uploadSiteMobile")
        val uploadSiteMobile: Any,
        @SerializedName("uploadSiteName")
        val uploadSiteName: String,
        @SerializedName("weight")
        val weight: String
)
