/*
 * Holds the order search filters and paging values that Gson reads from or writes to JSON, with
 * each property bound to the JSON key named in its SerializedName annotation.
 */
package com.jalbevo.shopbiz.coin.order.bean

import com.google.gson.annotations.SerializedName

/**
 * Only delStatus and userId have fixed types. Gson fills each Any field with its generic form, so
 * a JSON number such as currPage 1 arrives as the Double 1.0 and must be converted before use as
 * an Int.
 */
data class BaseSearchBean(
    @SerializedName("addEndTime") val addEndTime: Any,
    @SerializedName("addStartTime") val addStartTime: Any,
    @SerializedName("createTime") val createTime: Any,
    @SerializedName("currPage") val currPage: Any,
    @SerializedName("delStatus") val delStatus: Boolean,
    @SerializedName("deliverySn") val deliverySn: Any,
    @SerializedName("modifyEndTime") val modifyEndTime: Any,
    @SerializedName("modifyStartTime") val modifyStartTime: Any,
    @SerializedName("name") val name: Any,
    @SerializedName("orderSn") val orderSn: Any,
    @SerializedName("orderType") val orderType: Any,
    @SerializedName("pageSize") val pageSize: Any,
    @SerializedName("receiverKeyword") val receiverKeyword: Any,
    @SerializedName("sourceType") val sourceType: Any,
    @SerializedName("start") val start: Any,
    @SerializedName("status") val status: Any,
    @SerializedName("userId") val userId: Int,
    @SerializedName("username") val username: Any
)
