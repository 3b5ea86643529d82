/*
 * Offers two checks on input text. One flags text with code points outside an allowed set; the
 * other flags text holding anything but ASCII letters and digits. Both return true when they find
 * a disallowed character.
 */
package com.calsalio.hetloginuisdk.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc:正则表达式的工具类
 */
public class HetLoginSDKPatternUtils {

    /**
     * The pattern allows U+0000 to U+00FF and U+2000 to U+FFFF. Java regex matches by code point,
     * so supplementary characters (above U+FFFF, where most emoji lie) and U+0100 to U+1FFF fail
     * the match. The empty string also fails because of {1,}.
     */
    private static final String exPressionReg = "^([a-z]|[A-Z]|[0-9]|[\0-\u00ff]|[\u2000-\uffff]){1,}$";
    private static Pattern pattern = Pattern.compile(exPressionReg);

    /**
     * 判断含有emoji表情字符的特殊字符，验证成功，返回false
     */
    public static boolean checkExpression(String name) {
        boolean flag;
        Matcher matcher = pattern.matcher(name);
        // The result is inverted: a full match means acceptable and gives false. For example,
        // "abc" gives false and the empty string gives true.
        if (matcher.matches()) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * desc:过滤特殊字符
     * @param filterStr 需要过滤的字符
     */
    public static boolean filterChinese(String filterStr) {
        boolean isFlag = false;

        if (TextUtils.isEmpty(filterStr)) {
            return isFlag;
        }

        // The pattern is compiled on each call and shadows the static one. Each char is matched on
        // its own, so "ab1" gives false and "ab_" gives true.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]");
        // Stops at the first character that is not an ASCII letter or digit and returns true for it.
        for (int i = 0; i < filterStr.length(); i++) {
            char ch = filterStr.charAt(i);
            Matcher matcher = pattern.matcher(ch + "");
            if (!matcher.matches()) {
                isFlag = true;
                break;
            }else{
                isFlag = false;
                continue;
            }
        }
        return isFlag;

    }


}
