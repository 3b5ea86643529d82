/*
 * Reads and writes one preferences file named after the package plus "_preferences", the same name
 * the platform uses for its default preferences. Each static helper looks the file up again
 * through the Context it is given.
 */
package com.calsalio.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences.
 */
public class SharePreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before it returns, so calling it on the main thread blocks that
        // thread until the save ends.
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so an absent flag and a stored false look the same.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * -99999 when the key is absent.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -99999);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
