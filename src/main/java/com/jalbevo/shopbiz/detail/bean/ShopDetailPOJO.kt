/*
 * Immutable product-detail model that Gson fills by reflection, matching each JSON key named in
 * @SerializedName, which here always equals the property name. Prices, sale count and the
 * attribute and spec data arrive as strings, productZone is the only Int, and skuStockList carries
 * the per-SKU entries.
 */
package com.jalbevo.shopbiz.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Because Gson sets fields by reflection, a key absent from the JSON can leave null in a property
 * Kotlin declares non-null.
 */
data class ShopDetailPOJO(
    //主图
    @SerializedName("albumPics") //banner 图
    val albumPics: String,
    @SerializedName("detailMobileHtml") //详情webview 显示的内容
    val detailMobileHtml: String,
    @SerializedName("id") //id
    val id: String,
    @SerializedName("name") //标题
    val name: String,
    @SerializedName("offerPrice") //优惠总
    val offerPrice: String,
    @SerializedName("pic") //第一个banner图
    val pic: String,
    @SerializedName("price") //价格
    val price: String,
    @SerializedName("productAttrJson") //规格属性名
    val productAttrJson: String,

    @SerializedName("productSpecJson") //规格 属性key-value
    val productSpecJson: String,
    @SerializedName("productZone") //商品专区
    val productZone: Int,
    @SerializedName("sale") //销售数量
    val sale: String,
    @SerializedName("skuStockList")
    val skuStockList: List<SkuStock>,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("vipPrice") //vip价格
    val vipPrice: String,
    @SerializedName("originalPrice") //原始价格
    val originalPrice: String
)
