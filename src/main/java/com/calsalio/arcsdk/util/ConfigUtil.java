/*
 * Reads and writes the tracked-face count in the private shared preferences file "arcsdk".
 */
package com.calsalio.arcsdk.util;

import android.content.Context;

/**
 * Face settings kept in the app's shared preferences.
 */
public class ConfigUtil {
    private static final String APP_NAME = "arcsdk";
    private static final String TRACKED_FACE_COUNT = "trackedFaceCount";

    public static int getTrackedFaceCount(Context context) {
        // Returns 0 when nothing has been stored.
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).getInt(TRACKED_FACE_COUNT, 0);
    }

    public static void setTrackedFaceCount(Context context, int trackedFaceCount) {
        // apply writes to disk in the background; a read right after this already sees the new
        // value.
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putInt(TRACKED_FACE_COUNT, trackedFaceCount).apply();
    }
}
