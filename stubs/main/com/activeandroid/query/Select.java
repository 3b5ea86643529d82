/*
 * Stand-in for ActiveAndroid's Select (com.michaelpardo:activeandroid, which no registry serves):
 * new Select().from(Type.class) reads that model's rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
