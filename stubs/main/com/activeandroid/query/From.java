/*
 * Stand-in for ActiveAndroid's From (com.michaelpardo:activeandroid, which no registry serves):
 * runs a Select (all rows, or the first) or a Delete on one model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Rows;

import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    /** The rows, in insertion order; a Delete removes them all and returns null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (delete) {
            Rows.delete(table);
            return null;
        }
        return (List<T>) Rows.select(table, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        if (delete) {
            Rows.delete(table);
            return null;
        }
        List<? extends Model> rows = Rows.select(table, "1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }
}
