package com.calsalio.basic.data.http.okhttp.listener;

import android.app.Activity;

/**
 * Shows a loading indicator for a request and hides it again.
 */
public interface NetworkLoadingListener<D> {
    D showLoading(Activity activity, String msg);

    void hideLoading(D dialog);
}
