/*
 * Finds build information for com.calsalio libraries by walking every class name in the app's own
 * dex file and reading BuildConfig constants through reflection. getLibrarys returns one LibsBean
 * per library it finds and logs each one between start and end markers. readLibrary opens the
 * screen that Activitys has registered under a fixed key, and needs no result from the scan.
 */
package com.calsalio.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calsalio.library.comm.Activitys;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class LibsUtil {

    /**
     * Scans the installed APK for com.calsalio classes ending in .BuildConfig and returns one LibsBean
     * for each class with a non-null LIB_GROUP. Returns an empty list when sourceDir is null or a
     * directory, and null when the dex file cannot be opened.
     */
    public static List<LibsBean> getLibrarys(Context context) {

        try {
            List<LibsBean> beans = new ArrayList<>();
            // sourceDir is the installed APK path; DexFile is opened on that file, which is why a
            // directory is ruled out first.
            String path = context.getApplicationInfo().sourceDir;
            if (path != null && !new File(path).isDirectory()) {
                DexFile df = new DexFile(path);
                Enumeration<String> e = df.entries();

                Log.d("clife", "-----------------public dependencies start------------------");

                // Entries are full class names; the prefix test runs first, so most classes are
                // skipped before the suffix check.
                while (e.hasMoreElements()) {
                    String name = e.nextElement();
                    if (name == null || !name.startsWith("com.calsalio")) {
                        continue;
                    }
                    if (name.endsWith(".BuildConfig")) {
                        try {
                            // Loading, instantiating and each getDeclaredField can throw; any such
                            // failure is caught below, and only that one entry is skipped.
                            Class<?> clazz = Class.forName(name);
                            Object obj = clazz.newInstance();
                            Field field_group = clazz.getDeclaredField("LIB_GROUP");

                            if (field_group == null) continue;

                            // Reads the constant's value through the instance; a class whose
                            // LIB_GROUP value is null is left out of the list.
                            String lib_group = (String) field_group.get(obj);

                            if (lib_group == null) continue;

                            // The four remaining fields are all required. If any one is absent,
                            // the exception skips the library even though LIB_GROUP was found.
                            Field field1 = clazz.getDeclaredField("BUILDTIME");
                            String lib_time = (String) field1.get(obj);

                            Field field2 = clazz.getDeclaredField("APPLICATION_ID");
                            String app_id = (String) field2.get(obj);

                            Field field3 = clazz.getDeclaredField("LIB_NAME");
                            String lib_name = (String) field3.get(obj);

                            Field field4 = clazz.getDeclaredField("LIB_VERSION");
                            String lib_ver = (String) field4.get(obj);

                            // BUILDTIME, APPLICATION_ID, LIB_NAME and LIB_VERSION map to
                            // buildtime, appId, lib_name and lib_version.
                            LibsBean bean = new LibsBean();
                            bean.setLib_group(lib_group);
                            bean.setBuildtime(lib_time);
                            bean.setAppId(app_id);

                            bean.setLib_name(lib_name);
                            bean.setLib_version(lib_ver);

                            beans.add(bean);
                            // Printing each bean as it is added places its log lines between the
                            // start and end markers.
                            bean.print();
                        } catch (Exception e1) {
                            // 非库的 BuildConfig 或缺少字段时跳过
                        }
                    }
                }
                // Reached once the loop finishes; the inner catch keeps one bad class from ending
                // the scan early.
                df.close();
                Log.d("clife", "-----------------public dependencies end------------------");
            }
            return beans;
        } catch (IOException e1) {
        }
        return null;
    }

    /**
     * Returns silently when activity is null or nothing is registered under ReadLibraryActivity,
     * so callers need not check either case.
     */
    public static void readLibrary(Activity activity) {
        if (activity == null) return;
        Class cls = Activitys.get("ReadLibraryActivity");
        if (cls == null) return;
        // Explicit intent built on the looked-up class and started from the caller's activity.
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }


}
