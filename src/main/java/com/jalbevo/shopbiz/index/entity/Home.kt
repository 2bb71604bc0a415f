/*
 * Gson maps both home-page JSON lists into this container.
 */
package com.jalbevo.shopbiz.index.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Home(
    @SerializedName("home_page_bottom")
    val homePageBottom: List<HomePageBottom>,
    @SerializedName("home_page_top")
    val homePageTop: List<HomePageTop>
): Serializable
