/*
 * Lazily created singleton that holds one SafeActivityParam, so code that sets it and code that
 * reads it share the same value. The getter returns null until a value is set, and each set
 * replaces the previous value.
 */
package com.calsalio.hetloginuisdk.manager;

import com.calsalio.hetloginuisdk.model.SafeActivityParam;

public class HetLoginUIManager {
    private static HetLoginUIManager sInstance;
    private SafeActivityParam mSafeActivityParam;

    private HetLoginUIManager() {

    }

    public static HetLoginUIManager getInstance() {
        if (sInstance == null) {
            synchronized (HetLoginUIManager.class) {
                if (sInstance == null) {
                    sInstance = new HetLoginUIManager();
                }
            }
        }
        return sInstance;
    }

    public SafeActivityParam getSafeActivityParam() {
        return mSafeActivityParam;
    }

    public void setSafeActivityParam(SafeActivityParam safeActivityParam) {
        mSafeActivityParam = safeActivityParam;
    }
}
