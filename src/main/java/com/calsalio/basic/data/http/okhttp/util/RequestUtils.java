package com.calsalio.basic.data.http.okhttp.util;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.data.http.okhttp.listener.RequestCallBack;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app's hook on request paths, parameters and sign methods, and query string helpers.
 */
public class RequestUtils {

    /**
     * By default paths and parameters stay as they are, and a path signs as GET when
     * AppNetDelegate.setGetApi named it, else as POST.
     */
    public static RequestCallBack sRequestCallBack = new RequestCallBack() {
        @Override
        public String resetPath(String path) {
            return path;
        }

        @Override
        public TreeMap<String, String> resetParams(String path, TreeMap<String, String> params) {
            return params;
        }

        @Override
        public String requestMethod(String path) {
            return AppNetDelegate.isGetApiSet(path) ? AppNetDelegate.METHOD_GET : AppNetDelegate.METHOD_POST;
        }
    };

    /**
     * "a=1&b=2" gives {a=1, b=2}; a pair without "=" gets an empty value.
     */
    public static TreeMap<String, String> getMapParams(String query) {
        TreeMap<String, String> params = new TreeMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            params.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
        }
        return params;
    }

    public static String getStringParams(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
