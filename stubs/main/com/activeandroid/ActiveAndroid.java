/*
 * Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, which no registry serves): opens the
 * SQLite database named by the Configuration and makes a table for each model class, at
 * initialize for the classes given, or on first use for any other Model subclass.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(final Configuration configuration) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        for (Class<? extends Model> type : configuration.modelClasses) {
            getDatabase(type);
        }
    }

    public static synchronized void dispose() {
        if (helper != null) helper.close();
        helper = null;
        created.clear();
    }

    /** The open database, with the table of the given model class made if it is missing. */
    static synchronized SQLiteDatabase getDatabase(Class<?> type) {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) db.execSQL(TableInfo.get(type).createSql());
        return db;
    }
}
