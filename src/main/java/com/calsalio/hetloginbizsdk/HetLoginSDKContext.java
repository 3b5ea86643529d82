/*
 * Keeps one eagerly made instance holding a Context. getContext returns null until init is called,
 * and a later init replaces the stored context.
 */
package com.calsalio.hetloginbizsdk;

import android.content.Context;

/**
 * Holds the application context that HetLoginSDKDelegate.init hands in.
 */
public class HetLoginSDKContext {

    private static final HetLoginSDKContext INSTANCE = new HetLoginSDKContext();
    private Context mContext;

    public static HetLoginSDKContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
