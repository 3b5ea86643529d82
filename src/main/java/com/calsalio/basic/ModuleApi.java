/*
 * Keeps a process-wide static map from a key to a Class object, so code can register an API class
 * once and look it up elsewhere, getting null for keys never registered. The Class overloads key
 * by canonical name; the Object overloads use any key the caller picks.
 */
package com.calsalio.basic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : API注册、获取和反注册
 *     注意：一个API没有注册，则获取的时候为NULL。
 * </pre>
 */
public class ModuleApi {

    /**
     * Raw map shared by all callers; registering again under the same key replaces the earlier
     * class.
     */
    private static HashMap serviceMap = new HashMap();

    /**
     * 获取所有已注册的API
     */
    public static List<Class> getAllService() {
        // Returns a new list, so changing it does not touch the map; a class registered under two
        // keys appears twice.
        return new ArrayList<>(serviceMap.values());
    }

    /**
     * 根据类名获取已注册的API
     */
    public static <T> Class<T> getService(Class<T> clazz) {
        return (Class<T>) serviceMap.get(clazz.getCanonicalName());
    }

    /**
     * 获取任意类型的接口(其中afName为接口名)
     */
    public static <T> Class<T> getService(Object afName) {
        return (Class<T>) serviceMap.get(afName);
    }


    /**
     * 注册api类，api参数需要为类 （例如：JAVA中的os API： android.os.Message）
     */
    public static void registerService(Class clazz) {
        if (clazz != null) serviceMap.put(clazz.getCanonicalName(), clazz);
    }

    /**
     * 可以任意注册接口
     */
    public static void registerService(Object afName, Class clazz) {
        if (clazz != null) serviceMap.put(afName, clazz);
    }


    /**
     * 根据接口名来反注册接口(其中afName为接口名)
     */
    public static void unregisterService(Object afName) {
        if (afName != null) serviceMap.remove(afName);
    }

    //清空已经注册的API
    public static void clear() {
        serviceMap.clear();
    }
}
