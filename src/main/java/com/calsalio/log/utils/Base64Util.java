/*
 * Converts strings to and from Base64 text with Android's Base64 codec at default flags, and
 * returns an empty string for null or empty input.
 */
package com.calsalio.log.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {


    public static String decodeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return new String(Base64.decode(data, Base64.DEFAULT));
    }



    public static String encodeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // DEFAULT flags wrap the output into lines and append a trailing newline.
            return (new String(Base64.encode(data.getBytes("UTF-8"), Base64.DEFAULT)));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return "";
    }
}
