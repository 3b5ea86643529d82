/*
 * Builds a user-agent string from the package name, version name, Android release and device
 * model, plus the given app id.
 */
package com.calsalio.basic.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device and app facts sent with requests.
 */
public class SystemInfoUtils {

    /**
     * "package/versionName (Android release; model) appId/id".
     */
    public static String getUserAgent(Context context, String appId) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ") appId/" + appId;
    }
}
