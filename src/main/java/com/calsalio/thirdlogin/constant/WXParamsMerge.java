package com.calsalio.thirdlogin.constant;

import java.util.Map;
import java.util.TreeMap;

/**
 * The query of a platform API call (WeChat, Weibo): plain parameters, unsigned, unlike
 * HetParamsMerge.
 */
public class WXParamsMerge {
    private final Map<String, String> params = new TreeMap<>();
    private String path;

    public WXParamsMerge setPath(String path) {
        this.path = path;
        return this;
    }

    public WXParamsMerge add(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
