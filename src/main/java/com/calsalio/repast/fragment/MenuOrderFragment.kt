package com.calsalio.repast.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.calsalio.log.Logc
import java.text.NumberFormat

// 按默认格式输出数字
fun Double?.formatDouble(): String {
    // Uses the default locale, so with a US locale 1234.5 gives "1,234.5" and 1.23456 gives
    // "1.235".
    val currencyFormat = NumberFormat.getInstance()
    val currency: String = currencyFormat.format(this)
    return currency
}

// ForegroundColorSpan 更改前景色，indexList 按 [起, 止] 成对给出
fun SpannableString.foregroundColor(
    color: Int,
    indexList: List<Int>
):SpannableString {
    // An odd-length list throws on the last start, is caught, and keeps earlier spans.
    try {
        var i = 0
        while (i <= indexList.size - 1) {
            // With [0, 2, 5, 7], characters 0–1 and 5–6 are colored; each end is exclusive.
            setSpan(
                ForegroundColorSpan(color),
                indexList[i],
                indexList[i + 1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            i += 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

// AbsoluteSizeSpan 设置文本绝对大小，单位像素
fun SpannableString.absoluteSizeSpan(size: Int, indexList: List<Int>): SpannableString {
    Logc.e("--------------$indexList")
    try {
        var i = 0
        while (i <= indexList.size - 1) {
            // Size is in pixels because the single-argument constructor is used.
            setSpan(
                AbsoluteSizeSpan(size),
                indexList[i],
                indexList[i + 1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            i += 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

// 调用处所用的普通函数形式，转到上面的扩展函数（JVM 上与扩展函数同签名，故另取名）
@JvmName("formatDoubleOf")
fun formatDouble(value: Double?): String = value.formatDouble()

@JvmName("foregroundColorOf")
fun foregroundColor(span: SpannableString, color: Int, indexList: List<Int>): SpannableString =
    span.foregroundColor(color, indexList)

@JvmName("absoluteSizeSpanOf")
fun absoluteSizeSpan(span: SpannableString, size: Int, indexList: List<Int>): SpannableString =
    span.absoluteSizeSpan(size, indexList)
