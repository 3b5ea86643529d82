/*
 * Collects ActiveAndroid model classes and a database name and version, then initializes
 * ActiveAndroid with them; onTerminate disposes it. Model classes and settings must be set before
 * initActiveAndroid, which reads them once.
 */
package com.calsalio.basic;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The database behind AppDelegate: collects the model classes and opens ActiveAndroid with them.
 */
public class AppSqliteDelegate {

    /**
     * Keeps insertion order, and a class added twice is registered once.
     */
    private static final Set<Class> modelClasses = new LinkedHashSet<>();
    private static String databaseName = "Application.db";
    private static int databaseVersion = 1;

    public static void initActiveAndroid(Application context) {
        initActiveAndroid(context, databaseName, databaseVersion);
    }

    public static void initActiveAndroid(Application context, int dataBaeVersion) {
        initActiveAndroid(context, databaseName, dataBaeVersion);
    }

    /**
     * Behaves exactly like the two-argument initActiveAndroid.
     */
    public static void initActiveAndroidRelative(Application context, int dataBaeVersion) {
        initActiveAndroid(context, databaseName, dataBaeVersion);
    }

    public static void initActiveAndroid(Application context, String dbName, int dataBaeVersion) {
        // Classes added after this call are not part of the configuration.
        ActiveAndroid.initialize(new Configuration.Builder(context)
                .setDatabaseName(dbName)
                .setDatabaseVersion(dataBaeVersion)
                .addModelClasses(modelClasses.toArray(new Class[0]))
                .create());
    }

    public static void addModelClass(Class... modelClass) {
        for (Class c : modelClass) modelClasses.add(c);
    }

    public static void setDatabaseName(String database) {
        // Only the overloads without a name read this; a name passed to the three-argument form
        // takes its place.
        databaseName = database;
    }

    public static void setDatabaseVersion(int version) {
        databaseVersion = version;
    }

    public static void onTerminate() {
        ActiveAndroid.dispose();
    }
}
