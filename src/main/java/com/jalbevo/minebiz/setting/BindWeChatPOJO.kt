/*
 * Gson reads the JSON keys next and openId into this immutable pair.
 */
package com.jalbevo.minebiz.setting

import com.google.gson.annotations.SerializedName

data class BindWeChatPOJO(@SerializedName("next")val next: Int,@SerializedName("openId")val openId: String){
}
