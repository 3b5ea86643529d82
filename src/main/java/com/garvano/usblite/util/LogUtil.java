/*
 * Sends each message first to the GarvanoCamera sink, with no throwable, and then to
 * android.util.Log while isLog is true.
 */
package com.garvano.usblite.util;

import android.util.Log;

import com.garvano.usblite.sdk.GarvanoCamera;

public class LogUtil {
    private static boolean isLog = true;

    public static void d(String tag, String msg) {
        GarvanoCamera.getInstance().d(tag, msg, null);
        if (isLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        GarvanoCamera.getInstance().e(tag, msg, null);
        if (isLog) {
            Log.e(tag, msg);
        }
    }
}
