/*
 * Turns any object into JSON text through one Gson kept in a single shared GsonUtil.
 */
package com.calsalio.log.utils;

import com.google.gson.Gson;

public class GsonUtil {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
