/*
 * Android and string helpers: toast, clipboard copy, dialler, MD5 hex, HALF_UP rounding of numeric
 * strings, and HTML whose images fill the width. The @JvmName wrappers forward between the
 * extension and plain-function forms.
 */
package com.jalbevo.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat

import org.jsoup.Jsoup

fun Context.toast(toast: String) {
    Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
}

/**
 * With phone p and timestamp t, the result is md5(p + t + md5(p + t)).
 */
fun String.phoneMd5(timestamp: String): String {
    return (this+timestamp+(this+timestamp).md5()).md5()
}

fun Context.copyContent(input: String) {
    val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText("JinZhiLabel", input))
}

fun Context.call(phone: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/**
 * Hashes the string's UTF-8 bytes and returns lowercase hex, 32 characters long.
 */
fun String.md5(): String {
    var md5: String? = ""
    try {
        // 获取MD5加密对象
        val md = MessageDigest.getInstance("MD5")
        // 将字符串转换为字节数组
        val bytes = md.digest(toByteArray())

        val buffer = StringBuffer()
        for (b in bytes) {
            // b and 0xff 去掉负数字节的符号扩展，得到0~255的无符号值
            var str = Integer.toHexString(b.toInt() and 0xff) // 转换为十六进制形式
            // Example: byte 0x0A gives "a", which is padded to "0a".
            if (str.length < 2) {
                //当字节的16进制为1位的是时候，前面补0
                str = "0$str"
            }
            buffer.append(str)
        }
        md5 = buffer.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    return md5!!
}

/**
 * 保留2位小数
 * */
fun String.format2(): String {
    // Empty input returns "0", not "0.00", and non-numeric text makes BigDecimal throw
    // NumberFormatException. Example: "2.345" gives "2.35".
    if (TextUtils.isEmpty(this)) return "0"

    val format = DecimalFormat("0.00")
    format.roundingMode = RoundingMode.HALF_UP //四舍五入
    return format.format(BigDecimal(this))
}

/**
 * 保留0位小数
 * */
fun String.format0(): String {
    // Example: "2.5" gives "3" and "-2.5" gives "-3", because HALF_UP rounds ties away from zero.
    if (TextUtils.isEmpty(this)) return "0"

    val format = DecimalFormat("0")
    format.roundingMode = RoundingMode.HALF_UP //四舍五入
    return format.format(BigDecimal(this))
}

/**
 * 获取新的带样式的内容
 * @param data 内容
 * @return string
 * */
fun getNewData(data: String): String {
    //解析HTML内容
    val doc = Jsoup.parse(data)
    //图片宽度铺满，高度自适应
    val images = doc.getElementsByTag("img")
    for (image in images) {
        image.attr("width", "100%").attr("height", "auto")//固定格式，如果有需求其他，自行更改
    }
    // Jsoup wraps a fragment in html, head and body tags, and the whole document is returned.
    return doc.toString()
}

@JvmName("toastWith") fun toast(context: Context, msg: String) = context.toast(msg)

@JvmName("phoneMd5Of") fun phoneMd5(phone: String, timestamp: String): String = phone.phoneMd5(timestamp)

@JvmName("copyContentWith") fun copyContent(context: Context, input: String) = context.copyContent(input)

@JvmName("callWith") fun call(context: Context, phone: String) = context.call(phone)

@JvmName("format2Of") fun format2(s: String): String = s.format2()

@JvmName("format0Of") fun format0(s: String): String = s.format0()

@JvmName("newDataOf") fun String.getNewData(): String = getNewData(this)
