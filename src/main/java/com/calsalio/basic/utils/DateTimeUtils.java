package com.calsalio.basic.utils;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Server time and time zone conversion.
 */
public class DateTimeUtils {
    private static final Pattern DATE_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    /**
     * The time in ms of the server at AppGlobalHost, from the Date header of its answer; null when
     * it can't be had.
     */
    public static Long getNetTime() {
        try (Response response = OkHttpManager.getClient().newCall(
                new Request.Builder().url(AppGlobalHost.getHost()).build()).execute()) {
            Date date = response.headers().getDate("Date");
            return date == null ? null : date.getTime();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rewrites each "yyyy-MM-dd HH:mm:ss" time in the text from UTC to Beijing time (UTC+8).
     */
    public static String utc2BeiJingTime(String text) {
        if (text == null) return null;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        beijing.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Matcher m = DATE_TIME.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            try {
                m.appendReplacement(sb, beijing.format(utc.parse(m.group())));
            } catch (java.text.ParseException e) {
                m.appendReplacement(sb, m.group());
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
