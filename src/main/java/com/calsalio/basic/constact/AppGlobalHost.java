package com.calsalio.basic.constact;

/**
 * The server's base URL ("scheme://host", no trailing slash) and the preset environments.
 */
public class AppGlobalHost {
    public static final String RELEASE_HOST = "https://api.example";
    public static final String PRE_HOST = "https://pre.api.example";
    public static final String TEST_HOST = "https://test.api.example";

    private static String host = RELEASE_HOST;

    public static String getHost() {
        return host;
    }

    public static void setHostHttps(String h) {
        host = "https://" + bare(h);
    }

    public static void setHostHttp(String h) {
        host = "http://" + bare(h);
    }

    public static String getHttps() {
        return "https://" + bare(host);
    }

    public static String getHttp() {
        return "http://" + bare(host);
    }

    /**
     * The host without scheme or trailing slash: "https://a.b/" gives "a.b".
     */
    private static String bare(String h) {
        h = h.trim();
        int i = h.indexOf("://");
        if (i >= 0) h = h.substring(i + 3);
        while (h.endsWith("/")) h = h.substring(0, h.length() - 1);
        return h;
    }
}
