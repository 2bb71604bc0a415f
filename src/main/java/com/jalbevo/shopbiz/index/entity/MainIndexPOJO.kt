/*
 * Top-level Gson model of the main index response, grouping one home object with five lists under
 * the keys bid, composite, ifor, mt and priceSort.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MainIndexPOJO(
        @SerializedName("bid") val bid: List<Bid>,
        @SerializedName("composite") val composite: List<Composite>,
        @SerializedName("home") val home: Home,
        @SerializedName("ifor") val ifor: List<Ifor>,
        @SerializedName("mt") val mt: List<Mt>,
        @SerializedName("priceSort") val priceSort: List<PriceSort>
) : Serializable
