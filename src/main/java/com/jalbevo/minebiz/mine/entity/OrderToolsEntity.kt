package com.jalbevo.minebiz.mine.entity

/**
 * 我的订单--我的工具
 * resId:图标id
 * title:标题
 * count:数目
 */
data class OrderToolsEntity(var resId: Int, var title: String, var count: String)
