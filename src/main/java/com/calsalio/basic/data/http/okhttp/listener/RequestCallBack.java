package com.calsalio.basic.data.http.okhttp.listener;

import java.util.TreeMap;

/**
 * Lets the app rewrite a request's path and parameters, and pick the method a path signs with.
 */
public interface RequestCallBack {
    String resetPath(String path);

    TreeMap<String, String> resetParams(String path, TreeMap<String, String> params);

    String requestMethod(String path);
}
