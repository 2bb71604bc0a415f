/*
 * Holds a set of search filter fields that Gson maps to and from JSON, using the keys given in the
 * SerializedName annotations.
 */
package com.jalbevo.shopbiz.coin.coin

import com.google.gson.annotations.SerializedName

/**
 * Only userId has a fixed type. The other fields are Any, so their runtime type follows the JSON
 * and must be checked before use.
 */
data class BaseSearchBean(
	@SerializedName("addEndTime") val addEndTime: Any,
	@SerializedName("addStartTime") val addStartTime: Any,
	@SerializedName("currPage") val currPage: Any,
	@SerializedName("delStatus") val delStatus: Any,
	@SerializedName("modifyEndTime") val modifyEndTime: Any,
	@SerializedName("modifyStartTime") val modifyStartTime: Any,
	@SerializedName("name") val name: Any,
	@SerializedName("pageSize") val pageSize: Any,
	@SerializedName("start") val start: Any,
	@SerializedName("userId") val userId: Int,
	@SerializedName("username") val username: Any
)
