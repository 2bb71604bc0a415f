/*
 * Holds the search filter that Gson reads from the baseSearchBean key of a Pageable; each property
 * binds to its JSON key through @SerializedName.
 */
package com.jalbevo.shopbiz.index.sort.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever JSON value arrives: numbers become Double, strings String,
 * objects maps. Gson skips the Kotlin constructor, so an absent key leaves a field null despite
 * its non-null type, and leaves delStatus, ifor and publishStatus false or 0.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime") val addEndTime: Any,
    @SerializedName("addStartTime") val addStartTime: Any,
    @SerializedName("bid") val bid: Any,
    @SerializedName("brandId") val brandId: Any,
    @SerializedName("cid") val cid: Any,
    @SerializedName("currPage") val currPage: Any,
    @SerializedName("delStatus") val delStatus: Boolean,
    @SerializedName("ifor") val ifor: Int,
    @SerializedName("keyword") val keyword: Any,
    @SerializedName("kw") val kw: Any,
    @SerializedName("modifyEndTime") val modifyEndTime: Any,
    @SerializedName("modifyStartTime") val modifyStartTime: Any,
    @SerializedName("mt") val mt: Any,
    @SerializedName("name") val name: Any,
    @SerializedName("newStatus") val newStatus: Any,
    @SerializedName("pageSize") val pageSize: Any,
    @SerializedName("productCategoryId") val productCategoryId: Any,
    @SerializedName("productSn") val productSn: Any,
    @SerializedName("publishStatus") val publishStatus: Int,
    @SerializedName("pz") val pz: Any,
    @SerializedName("recommendStatus") val recommendStatus: Any,
    @SerializedName("start") val start: Any,
    @SerializedName("verifyStatus") val verifyStatus: Any
)
