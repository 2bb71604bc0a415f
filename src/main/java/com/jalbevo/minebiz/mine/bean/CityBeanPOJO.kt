/*
 * Gson-mapped record of one city's order count and total amount, both kept as strings; userId and
 * username accept any JSON type.
 */
package com.jalbevo.minebiz.mine.bean

import com.google.gson.annotations.SerializedName

data class CityBeanPOJO(
    @SerializedName("city")
    val city: String,
    @SerializedName("orderCount")
    val orderCount: String,
    @SerializedName("totalAmount")
    val totalAmount: String,
    @SerializedName("userId")
    val userId: Any,
    @SerializedName("username")
    val username: Any
)
