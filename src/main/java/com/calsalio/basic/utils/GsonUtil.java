/*
 * Hands out one lazily made instance wrapping one default Gson, so every caller serializes with
 * the same settings.
 */
package com.calsalio.basic.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson.
 */
public class GsonUtil {
    private static GsonUtil instance;
    private final Gson gson = new Gson();

    public static synchronized GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public <T> String toJson(T object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Takes a Type so that generic targets, such as a List of beans, keep their element type,
     * which a Class cannot express.
     */
    public <T> T toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
