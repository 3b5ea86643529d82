/*
 * Process-wide registry of classes keyed by simple name. A later class with the same simple name
 * replaces the earlier one, null is ignored, and unknown names return null.
 */
package com.calsalio.library.comm;

import java.util.HashMap;
import java.util.Map;

public class Activitys {
    private static Map<String,Class> activitys = new HashMap<>();

    public static void add(Class clasz){
        if(clasz == null)
            return ;
        activitys.put(clasz.getSimpleName(),clasz);
    }

    public static Class get(String name){
        return activitys.get(name);
    }

}
