/*
 * Holds one category record as Gson reads it from JSON, with each property tied to its JSON key by
 * @SerializedName; both list adapters bind only its name and icon.
 */
package com.jalbevo.shopbiz.sort.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the Any-typed properties with generic values such as maps, lists, strings or doubles,
 * so callers must cast them; because Gson sets fields reflectively, a key missing from the JSON
 * can leave a non-null property null, or a number or flag at zero or false.
 */
data class SortItemPOJO(@SerializedName("description")
                        val description: String,
                        @SerializedName("icon")
                        val icon: String,
                        @SerializedName("id")
                        val id: String,
                        @SerializedName("keywords")
                        val keywords: String,
                        @SerializedName("name")
                        val name: String,
                        @SerializedName("navStatus")
                        val navStatus: Int,
                        @SerializedName("optUserId")
                        val optUserId: Any,
                        @SerializedName("optUsername")
                        val optUsername: Any,
                        @SerializedName("parentId")
                        val parentId: Int,
                        @SerializedName("productAttributeIdList")
                        val productAttributeIdList: Any,
                        @SerializedName("productUnit")
                        val productUnit: String,
                        @SerializedName("showStatus")
                        val showStatus: Int,
                        @SerializedName("childStatus")
                        val childStatus: Boolean,
                        @SerializedName("sort")
                        val sort: Int)
