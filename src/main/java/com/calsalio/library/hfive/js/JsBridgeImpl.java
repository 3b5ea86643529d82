/*
 * Calls JavaScript in a web view by building a javascript: URL and passing it to the view's
 * loadUrl(String) through reflection. The view can therefore be any object with a public method of
 * that signature. setActivityAndWebview must run first: invoke does nothing without an Activity,
 * and loadUrl throws without a view. An optional OnArgsCallback rewrites each argument before it
 * is written into the call.
 */
package com.calsalio.library.hfive.js;

import android.app.Activity;
import android.util.Log;

import com.calsalio.library.hfive.js.inter.JsBridge;
import com.calsalio.library.hfive.js.inter.OnArgsCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JsBridgeImpl implements JsBridge {
    final String TAG = "#clife#";

    private Activity activity;
    private Object webView;
    private OnArgsCallback onArgsCallback;

    @Override
    public void invoke(final String obj, final String method, final Object... args) {
        if(activity != null){
            // The URL is built and loaded on the UI thread, so an IllegalArgumentException from
            // loadUrl is thrown there rather than to the caller of invoke.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringBuffer callJs = new StringBuffer();
                    callJs.append("javascript:");
                    // A null or empty obj or method is left out; for example, obj null and method
                    // "f" give "javascript:f()".
                    if(obj != null && !obj.equalsIgnoreCase("")){
                        callJs.append(obj);
                        callJs.append(".");
                    }

                    if(method != null && !method.equalsIgnoreCase("")){
                        callJs.append(method);
                    }

                    callJs.append("(");
                    if(args != null && args.length > 0){
                        for(Object arg:args){
                            if(onArgsCallback != null){
                                arg = onArgsCallback.onArgsDeal(arg);
                            }
                            // Each argument is written in its string form with no quoting, and
                            // null is written as null. For example, obj "bridge", method "f" and
                            // args 1 and "x" give bridge.f(1,x).
                            callJs.append(arg);
                            callJs.append(",");
                        }
                        // Drops the comma after the last argument. This only runs when there was
                        // at least one argument, so a call with no arguments stays f().
                        callJs.deleteCharAt(callJs.length() - 1);
                    }
                    callJs.append(")");
                    final String url = callJs.toString();
                    Log.e(TAG, "webview.loadUrl:" + url);
                    loadUrl(url);
                }
            });
        }
    }

    @Override
    public void setOnArgsCallback(OnArgsCallback onArgsCallback) {
        this.onArgsCallback = onArgsCallback;
    }


    @Override
    public void setActivityAndWebview(Activity activity, Object webView) {
        this.activity = activity;
        this.webView = webView;
    }

    protected void loadUrl(String url) {
        if (webView == null) {
            Log.e(TAG, "webview is null");
            throw new IllegalArgumentException("webView is null");
        }
        Class clasz = webView.getClass();
        if (clasz == null) {
            Log.e(TAG, "webview getClass is null");
            throw new IllegalArgumentException("webView getClass is null");
        }
        try {
            // getMethod finds public methods, including inherited ones. Its failures, and those of
            // invoke, are printed and not rethrown.
            Method method = clasz.getMethod("loadUrl",String.class);
            if(method == null ){
                Log.e(TAG, "webview getMethod is null");
                return;
            }
            Object ret = method.invoke(webView,url);
            Log.e(TAG, "call js sucess " + (ret == null ? "" : ret ));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }




}
