package com.calsalio.log.utils;

import android.content.Context;

import java.io.File;

public class HetLogSDCardUtil {
    /**
     * The app's external files folder, or its internal one when no external storage is mounted.
     */
    public static String getDefaultRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
