package com.calsalio.basic.base.util;

import android.app.Activity;

import com.calsalio.basic.base.BaseRetrofit;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection on the type arguments of an object's generic superclass.
 */
public class TUtil {

    /**
     * A new instance of o's i-th type argument (presenter or model), or null.
     */
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) typeArgument(o, i)).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getTM(Object o, int i) {
        return getT(o, i);
    }

    /**
     * The class of o's first type argument, e.g. the service of a BaseRetrofit subclass.
     */
    public static Class<?> getTT(Object o) {
        return (Class<?>) typeArgument(o, 0);
    }

    /**
     * Hands the activity o to the field of o that holds its i-th type argument, when that is a
     * BaseRetrofit model.
     */
    public static void setActivity(Object o, int i) {
        Type type = typeArgument(o, i);
        if (!(o instanceof Activity) || !(type instanceof Class)) return;
        for (Class<?> c = o.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(o);
                    if (((Class<?>) type).isInstance(value) && value instanceof BaseRetrofit) {
                        ((BaseRetrofit) value).setContext((Activity) o);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static Type typeArgument(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : null;
    }
}
