/*
 * Holds app-wide custom refresh-header and load-more-footer providers and builds their objects on
 * request. The manager is a lazily created singleton that uses double-checked locking. The
 * listeners sit in static fields, so every caller shares them and each set call replaces the
 * earlier provider.
 */
package com.calsalio.recyclerview.manager;

import android.app.Activity;

import com.calsalio.recyclerview.callback.RefreshLoadingListener;

public class RefreshLoadingManager {

    public static RefreshLoadingManager headFootManager;
    public static RefreshLoadingListener mHeader,mFooter;
    public static RefreshLoadingManager getManager() {
        if (headFootManager == null) {
            synchronized (RefreshLoadingManager.class) {
                if (headFootManager == null) {
                    headFootManager = new RefreshLoadingManager();
                }
            }
        }
        return headFootManager;
    }

    /**
     * input
     * 设置自己的刷新头
     */
    public void setCusRefreshHeader(RefreshLoadingListener listener) {
        mHeader = listener;
    }

    /**
     * output
     * activity:传入自己的上下文环境
     *output ：刷新头对象
     */
    public Object getCusRefreshHeader(Activity activity) {
        if (mHeader != null) {
            // Returns null when no header provider was set; otherwise each call asks the provider
            // anew with the given activity.
            return mHeader.getHeaderFooter(activity);
        }
        return null;
    }

    /**
     * input
     * 设置自己的加载更多Footer
     */
    public void setCusLoadingFooter(RefreshLoadingListener listener) {
        mFooter = listener;
    }

    /**
     * output
     * 返回加载更多Footer对象
     */
    public Object getCusLoadingFooter(Activity activity) {
        if (mFooter != null) {
            return mFooter.getHeaderFooter(activity);
        }
        return null;
    }

}
