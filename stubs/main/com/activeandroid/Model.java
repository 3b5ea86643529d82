/*
 * Stand-in for ActiveAndroid's Model (com.michaelpardo:activeandroid, which no registry serves):
 * a row of the table its subclass names; save() inserts it, or updates it once it has a row id.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    transient Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        if (id == null || db.update(info.name, info.values(this), TableInfo.ID + "=?",
                new String[]{String.valueOf(id)}) == 0) {
            id = db.insert(info.name, null, info.values(this));
        }
        return id;
    }
}
