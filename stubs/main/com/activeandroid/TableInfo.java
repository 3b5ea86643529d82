/*
 * Part of the ActiveAndroid stand-in (com.michaelpardo:activeandroid, which no registry serves):
 * the table of a Model subclass, read from its @Table and @Column annotations, and the moving of
 * field values to and from SQLite.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TableInfo {
    static final String ID = "Id";
    private static final Map<Class<?>, TableInfo> infos = new HashMap<>();

    final String name;
    private final Map<String, Field> columns = new HashMap<>();
    private final List<String> definitions = new ArrayList<>();

    static synchronized TableInfo get(Class<?> type) {
        TableInfo info = infos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            infos.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) continue;
                field.setAccessible(true);
                String columnName = column.name().isEmpty() ? field.getName() : column.name();
                columns.put(columnName, field);
                definitions.add("\"" + columnName + "\" " + sqlType(field.getType())
                        + (column.unique() ? " UNIQUE ON CONFLICT " + column.onUniqueConflict() : ""));
            }
        }
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String definition : definitions) sb.append(", ").append(definition);
        return sb.append(")").toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "INTEGER";
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(model);
                String key = e.getKey();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Enum) values.put(key, ((Enum<?>) v).name());
                else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = cursor.getColumnIndex(e.getKey());
                if (i < 0 || cursor.isNull(i)) continue;
                Field f = e.getValue();
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) v = cursor.getString(i);
                else if (t.isEnum()) v = Enum.valueOf((Class<Enum>) t, cursor.getString(i));
                else if (t == boolean.class || t == Boolean.class) v = cursor.getLong(i) != 0;
                else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                else if (t == short.class || t == Short.class) v = cursor.getShort(i);
                else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(i);
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                else if (t == byte[].class) v = cursor.getBlob(i);
                else continue;
                f.set(model, v);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
    }
}
