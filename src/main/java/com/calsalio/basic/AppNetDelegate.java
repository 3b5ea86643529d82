/*
 * Configures the shared OkHttpManager and answers small lookups for the network layer. Either init
 * method stores the Application that the resource lookups need; without it, the version and prefix
 * getters fall back to built-in defaults. It also keeps a name-to-verb map so that callers can
 * mark individual API methods as GET or POST.
 */
package com.calsalio.basic;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.dlg.HetProgressDlg;

import java.util.HashMap;
import java.util.Map;

public class AppNetDelegate {

    /**
     * Separate from AppDelegate's field; set only by initOkHttps or initOkHttp.
     */
    private static Application app = null;

    public static Context getAppContext() {
        return app == null ? null : app.getApplicationContext();
    }

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static boolean IS_OPEN_PLATFORM = false;

    //兼容参数，是否为全部请求使用post，默认否
    public static boolean postForAllRequest = false;

    protected static Map<String, String> apiMethods = new HashMap<>();


    /**
     * Same as initOkHttp plus setCertificates. All three timeouts get 15 * 1000 = 15000, and each
     * call registers a new HetProgressDlg loading listener.
     */
    public static void initOkHttps(Application context) {
        app = context;

        OkHttpManager.setCertificates();
        OkHttpManager.setConnectTimeout(15 * 1000L);
        OkHttpManager.setReadTimeout(15 * 1000L);
        OkHttpManager.setWriteTimeout(15 * 1000L);

        OkHttpManager.addNetworkLoadingListener(new HetProgressDlg());


    }

    public static void initOkHttp(Application context) {
        app = context;
        OkHttpManager.setConnectTimeout(15 * 1000L);
        OkHttpManager.setReadTimeout(15 * 1000L);
        OkHttpManager.setWriteTimeout(15 * 1000L);
        OkHttpManager.addNetworkLoadingListener(new HetProgressDlg());
    }

    /**
     * Returns the resource value when app is set and the string is non-empty, otherwise "v1";
     * before any init call app is null, so "v1" is returned.
     */
    public static String getHttpVersion() {
        if (app != null) {
            String v = app.getString(com.calsalio.basic.net.R.string.http_version);
            if (!TextUtils.isEmpty(v))
                return v;
        }

        return "v1";
    }

    public static String getHttpVersionV5x() {
        if (app != null) {
            String v = app.getString(com.calsalio.basic.net.R.string.http_version_v5x);
            if (!TextUtils.isEmpty(v))
                return v;
        }

        return "v5x";
    }

    public static String getHttpPrefixApp() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_app, "");
    }

    public static String getHttpPrefixAccount() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_account, "");
    }

    public static String getHttpPrefixDevice() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_device, "");
    }

    public static String getHttpPrefixMqtt() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_mqtt, "");
    }

    public static String getHttpPrefixPush() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_push, "");
    }

    public static String getHttpPrefixUser() {
        return getResString(com.calsalio.basic.net.R.string.http_api_prefix_user, "");
    }


    /**
     * Shared fallback for the prefix getters: when there is no app or the resource string is
     * empty, they return the given default, which makes the prefix empty.
     */
    private static String getResString(int resId, String defResult) {
        if (app != null) {
            String prefix = app.getString(resId);
            if (!TextUtils.isEmpty(prefix))
                return prefix;
        }

        return defResult;
    }

    public static void onTerminate() {
        RxBus.getInstance().clearEvent();
    }

    /**
     * A later setGetApi or setPostApi for the same name overwrites the earlier verb.
     */
    public static void setPostApi(String method) {
        apiMethods.put(method, METHOD_POST);
    }

    public static void setGetApi(String method) {
        apiMethods.put(method, METHOD_GET);
    }

    /**
     * False for names that were never registered; true only when the stored verb is POST.
     */
    public static boolean isPostApiSet(String method) {
        return apiMethods.containsKey(method) && TextUtils.equals(apiMethods.get(method), METHOD_POST);
    }

    public static boolean isGetApiSet(String method) {
        return apiMethods.containsKey(method) && TextUtils.equals(apiMethods.get(method), METHOD_GET);
    }
}
