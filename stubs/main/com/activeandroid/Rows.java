/*
 * Part of the ActiveAndroid stand-in (com.michaelpardo:activeandroid, which no registry serves):
 * the SQL behind query.From, reading or deleting all rows of one model's table.
 */
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class Rows {
    private Rows() {
    }

    public static <T extends Model> List<T> select(Class<T> type, String limit) {
        TableInfo info = TableInfo.get(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase(type).query(info.name, null, null, null,
                null, null, TableInfo.ID, limit)) {
            while (cursor.moveToNext()) rows.add(info.load(type, cursor));
        }
        return rows;
    }

    public static void delete(Class<? extends Model> type) {
        ActiveAndroid.getDatabase(type).delete(TableInfo.get(type).name, null, null);
    }
}
