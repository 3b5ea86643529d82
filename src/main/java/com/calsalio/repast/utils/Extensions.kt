package com.calsalio.repast.utils

import java.security.MessageDigest

/**
 * 计算字符串的MD5值（小写十六进制）
 */
fun String.getEncryptToMD5(): String {
    var hexValue: StringBuilder? = null
    try {
        hexValue = StringBuilder()
        val md5 = MessageDigest.getInstance("MD5")
        val byteArray = md5.digest(this.toByteArray())
        for (b in byteArray) {
            // Bytes are signed, so the mask maps them to 0..255. For example, byte -1 becomes 255
            // and is written as "ff".
            val value = b.toInt() and 0xFF
            if (value < 16) {
                // if value less than 16, then it's hex String will be only
                // one character, so we need to append a character of '0'
                hexValue.append("0")
            }
            hexValue.append(
                Integer.toHexString(value)
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return hexValue.toString()
}
