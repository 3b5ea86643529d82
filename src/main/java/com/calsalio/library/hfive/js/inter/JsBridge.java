package com.calsalio.library.hfive.js.inter;

import android.app.Activity;

public interface JsBridge {
    /**
     * Calls obj.method(args) in the page's javascript.
     */
    void invoke(String obj, String method, Object... args);

    void setOnArgsCallback(OnArgsCallback onArgsCallback);

    /**
     * @param webView any object with a public loadUrl(String)
     */
    void setActivityAndWebview(Activity activity, Object webView);
}
