package com.calsalio.share.utils;

import android.content.Context;

import com.calsalio.basic.utils.SharePreferencesUtil;

/**
 * Writes the login settings of the SDK's config file into the app's preferences, where the login
 * screens read them (SharePreferencesUtil).
 */
public class HetShareSDKSPUtil {
    public static void putBoolean(Context context, String key, boolean value) {
        SharePreferencesUtil.putBoolean(context, key, value);
    }
}
