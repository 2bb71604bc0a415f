/*
 * Holds a product's detail record as Gson reads it from JSON, binding each property to the key
 * named in its SerializedName annotation and nesting the stock variants as a list of SkuStock
 * entries.
 */
package com.jalbevo.shopbiz.coin.detail

import com.google.gson.annotations.SerializedName

/**
 * The price fields use mixed types: extraPrice and integralPrice are strings, while originalPrice
 * is a Double, so any arithmetic across them needs a conversion first. productAttrJson and
 * productSpecJson stay as unparsed strings.
 */
data class CoinDetailPOJO(
    @SerializedName("albumPics")
    val albumPics: String,
    @SerializedName("attrType")
    val attrType: Int,
    @SerializedName("detailMobileHtml")
    val detailMobileHtml: String,
    @SerializedName("extraPrice")
    val extraPrice: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("integralPrice")
    val integralPrice: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("originalPrice")
    val originalPrice: Double,
    @SerializedName("payMethod")
    val payMethod: Int,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("productAttrJson")
    val productAttrJson: String,
    @SerializedName("productSn")
    val productSn: String,
    @SerializedName("productSpecJson")
    val productSpecJson: String,
    @SerializedName("sale")
    val sale: Int,
    @SerializedName("skuCode")
    val skuCode: String,
    @SerializedName("skuStockList")
    val skuStockList: List<SkuStock>,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("stockType")
    val stockType: Int,
    @SerializedName("virtualStock")
    val virtualStock: Int
)
