/*
 * Keeps the logged-in account name in an ACache store named "logincache", under a key equal to
 * this class's simple name, and reads it back as a LoginInfo. One shared instance is created
 * lazily. The store can only be opened once an app context exists, so save tries to open it again
 * if it is still missing, and get returns null until then.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.data.api.login.model.LoginInfo;
import com.calsalio.basic.utils.ACache;

public class LoginCache {
    private static final String fileName = "logincache";
    private static volatile LoginCache instance = null;
    private ACache mAcache = null;

    public LoginCache() {
        if(AppDelegate.getAppContext() != null) {
            mAcache = ACache.get(AppDelegate.getAppContext(), fileName);
        }
    }

    public static LoginCache getInstance() {
        //防止多线程同时创建
        if (instance == null) {
            synchronized (LoginCache.class) {
                //防止某个线程new完后，另一线程进来不会重复new
                if (instance == null) {
                    instance = new LoginCache();
                }
            }
        }
        return instance;
    }

    public void save(String userName, String pwd) {
        if (mAcache != null) {
            mAcache.put(getClass().getSimpleName(), new LoginInfo(userName, null));
        }else {
            if(AppDelegate.getAppContext() != null) {
                mAcache = ACache.get(AppDelegate.getAppContext(), fileName);
                mAcache.put(getClass().getSimpleName(), new LoginInfo(userName, null));
            }
        }
    }

    public LoginInfo get() {
        if(mAcache == null){
            return null;
        }
        // The key is the class's simple name, the same key that save writes under, and the cast
        // expects the LoginInfo that save stores.
        return (LoginInfo) mAcache.getAsObject(getClass().getSimpleName());
    }
}
