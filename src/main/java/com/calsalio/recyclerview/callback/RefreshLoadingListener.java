package com.calsalio.recyclerview.callback;

import android.app.Activity;

/**
 * Builds a custom refresh header or loading footer for the given activity.
 */
public interface RefreshLoadingListener {
    Object getHeaderFooter(Activity activity);
}
