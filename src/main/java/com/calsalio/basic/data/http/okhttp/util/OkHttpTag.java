/*
 * Loading-dialog settings for one request: the path, the activity to show on, the message and
 * whether a progress bar is wanted, with clone giving a copy whose fields can be set separately.
 */
package com.calsalio.basic.data.http.okhttp.util;

import android.app.Activity;

/**
 * What the loading dialog of one request path shows, and on which activity.
 */
public class OkHttpTag implements Cloneable {
    private String path;
    private Activity activity;
    private String showMsg;
    private Object tag;
    private boolean needProgressBar = true;

    public OkHttpTag(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setNeedProgressBar(boolean needProgressBar) {
        this.needProgressBar = needProgressBar;
    }

    /**
     * needProgressBar starts true, so a dialog is allowed as soon as an activity is set.
     */
    public boolean canShowDialog() {
        return needProgressBar && activity != null;
    }

    @Override
    public OkHttpTag clone() {
        try {
            // This is a shallow copy, so activity and tag still point to the same objects; the
            // catch cannot run because the class implements Cloneable.
            return (OkHttpTag) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
