/*
 * Stand-in for ActiveAndroid's Delete (com.michaelpardo:activeandroid, which no registry serves):
 * new Delete().from(Type.class).execute() removes that model's rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
