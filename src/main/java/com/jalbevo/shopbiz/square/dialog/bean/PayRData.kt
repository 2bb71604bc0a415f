/*
 * Holds a payment payload that Gson fills from JSON, with one String property for each key named
 * in @SerializedName. It puts two groups of keys in one type: one with app_id, biz_content, method
 * and sign, the other with appid, mch_id, nonce_str and prepay_id.
 */
package com.jalbevo.shopbiz.square.dialog.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly, so timestamp and timeStamp are separate properties. Changing an
 * annotation string breaks parsing, while renaming a property does not. No property has a default
 * value, so a key missing from the JSON leaves its property null at runtime despite the non-null
 * type.
 */
data class PayRData(


        @SerializedName("app_id")
        val appId: String,
        @SerializedName("biz_content")
        val bizContent: String,
        @SerializedName("charset")
        val charset: String,
        @SerializedName("method")
        val method: String,
        @SerializedName("notify_url")
        val notifyUrl: String,
        @SerializedName("sign")
        val sign: String,
        @SerializedName("sign_type")
        val signType: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("timeStamp")
        val timeStamp: String,
        @SerializedName("version")
        val version: String,

        @SerializedName("appid")
        val appid: String,
        @SerializedName("device_info")
        val deviceInfo: String,
        @SerializedName("mch_id")
        val mchId: String,
        @SerializedName("nonce_str")
        val nonceStr: String,
        @SerializedName("prepay_id")
        val prepayId: String,
        @SerializedName("req_url")
        val reqUrl: String,
        @SerializedName("result_code")
        val resultCode: String,
        @SerializedName("return_code")
        val returnCode: String,
        @SerializedName("return_msg")
        val returnMsg: String,
        @SerializedName("trade_type")
        val tradeType: String,

        @SerializedName("partnerid")
        val partnerid: String
)
