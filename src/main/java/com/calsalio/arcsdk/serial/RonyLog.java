/*
 * Writes debug messages to the Android log under one fixed tag, but only while the isDebug
 * constant is set.
 */
package com.calsalio.arcsdk.serial;

import android.util.Log;

public class RonyLog {
    private static final String TAG = "RonyDebug";
    public static final boolean isDebug = true;

    public static void print(String log) {
        if (isDebug) {
            Log.d(TAG, log);
        }
    }

}
