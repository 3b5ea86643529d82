package com.calsalio.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules register implementation classes; callers ask by an interface such a class implements and
 * get one shared instance, made with the class's no-arg constructor, or null if none is registered.
 */
public class LibraryService {
    private static final Map<Class<?>, Class<?>> services = new HashMap<>();
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized void registerService(Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        for (Class<?> api : clazz.getInterfaces()) {
            services.put(api, clazz);
        }
    }

    public static synchronized <T> T getService(Class<T> api) {
        Class<?> clazz = services.get(api);
        if (clazz == null) {
            return null;
        }
        Object service = instances.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            instances.put(clazz, service);
        }
        return api.cast(service);
    }
}
