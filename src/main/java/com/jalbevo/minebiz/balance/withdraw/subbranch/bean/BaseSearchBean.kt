/*
 * Holds search criteria carried inside Pageable, with each property bound by @SerializedName to
 * its JSON key. Renaming a Kotlin property is therefore harmless, but the annotation string must
 * still match the payload.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch.bean

import com.google.gson.annotations.SerializedName

/**
 * For properties typed Any, Gson picks the runtime type from the JSON. A number arrives as Double,
 * an object as LinkedTreeMap, and a JSON null as null.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime")
    val addEndTime: Any,
    @SerializedName("addStartTime")
    val addStartTime: Any,
    @SerializedName("branchBank")
    val branchBank: String,
    @SerializedName("currPage")
    val currPage: Any,
    @SerializedName("delStatus")
    val delStatus: Any,
    @SerializedName("exist")
    val exist: Int,
    @SerializedName("headBank")
    val headBank: String,
    @SerializedName("modifyEndTime")
    val modifyEndTime: Any,
    @SerializedName("modifyStartTime")
    val modifyStartTime: Any,
    @SerializedName("name")
    val name: Any,
    @SerializedName("pageSize")
    val pageSize: Any,
    @SerializedName("start")
    val start: Any
)
