/*
 * Holds the current AuthModel and a request timestamp for the whole app in one lazily created
 * instance. The AuthModel is kept in memory and is also stored Base64-serialized in shared
 * preferences under one key. getAuthModel falls back to the stored copy when the in-memory token
 * is empty, while isLogin reads only the stored copy. setTimestamp records the gap between a given
 * time and the local clock, and getTimestamp applies it.
 */
package com.calsalio.basic.data.api.token;

import android.text.TextUtils;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.utils.Base64;
import com.calsalio.basic.utils.SharePreferencesUtil;

/**
 * 单例设计模式
 */
public class TokenManager {

    private Long timestamp = System.currentTimeMillis();
    private AuthModel authModel;
    private Long clockOffset = 0L;
    /**
     * Nine minutes, i.e. 540,000 ms: getTimestamp keeps returning the same value until the
     * corrected clock is this far past it.
     */
    private Long aging = 9 * 60 * 1000L;

    public TokenManager() {
        this.authModel = new AuthModel();
        authModel.setAccessToken("");
    }

    private static TokenManager instance = null;
    private static final String key = "auth_model_new_two";

    /**
     * 单例对象
     *
     * @return instance
     */
    public static TokenManager getInstance() {
        //防止多线程同时创建
        if (instance == null) {
            synchronized (TokenManager.class) {
                //防止某个线程new完后，另一线程进来不会重复new
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example with offset 0 and timestamp 1,000,000: at local time 1,300,000 it returns 1,000,000,
     * since 300,000 is under aging. At 1,540,000 the elapsed 540,000 reaches aging, so timestamp
     * jumps to 1,540,000.
     */
    public Long getTimestamp() {
        long curTime = System.currentTimeMillis();

        long time = clockOffset + curTime;
        long elapsed = time - timestamp;

        if (elapsed >= aging) {
            timestamp += elapsed;
        }
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        if (null == timestamp) {
            timestamp = System.currentTimeMillis();
        }
        this.timestamp = timestamp;
        // The offset is the given time minus local time, e.g. a time 5,000 ms ahead gives +5,000,
        // which every later getTimestamp adds.
        this.clockOffset = timestamp - System.currentTimeMillis();
    }

    public AuthModel getMemoryAuthModel() {
        return authModel;
    }

    /**
     * 是否是登录后第一次初始化，注意这个是针对临时authModel来判断的
     */
    public boolean isFistLogin() {
        if (authModel == null) {
            return false;
        } else {
            return authModel.getLoginCount() == 0;
        }
    }

    /**
     * 获取用户信息，如果有临时的用户信息就使用临时的
     *
     * @return AuthModel
     */
    public AuthModel getAuthModel() {
        // A non-empty in-memory token is used first. Otherwise a stored copy that decodes to
        // non-null replaces memory; if none does, the in-memory model, possibly with an empty
        // token, is returned.
        if ((authModel != null) && (!TextUtils.isEmpty(authModel.getAccessToken()))) {
            return this.authModel;
        } else {
            AuthModel auth = (AuthModel) Base64.strBase64Obj(SharePreferencesUtil.getString(AppNetDelegate.getAppContext(), key));
            if (auth != null) {
                this.authModel = auth;
            }
            return this.authModel;
        }
    }

    /**
     * 设置用户信息
     *
     * @param model AuthModel
     */
    public void setAuthModel(AuthModel model) {
        if (model != null) {
            authModel = model;
        }
        SharePreferencesUtil.putString(AppNetDelegate.getAppContext(), key, Base64.objBase64Str(model));
    }

    /**
     * 清除保存的用户信息。
     */
    public void clearAuth() {
        if (this.authModel != null) {
            // The in-memory object is kept with an empty token, so a later getAuthModel looks in
            // storage, which is now removed.
            this.authModel.setAccessToken("");
        }
        SharePreferencesUtil.removeKey(AppNetDelegate.getAppContext(), key);
    }

    /**
     * 本地用户登录状态。
     * 1、AppNetDelegate.getAppContext( )==null，返回false；2、token为空，返回false；
     */
    public boolean isLogin() {
        if (AppNetDelegate.getAppContext() == null) {
            return false;
        }
        AuthModel auth = (AuthModel) Base64.strBase64Obj(SharePreferencesUtil.getString(AppNetDelegate.getAppContext(), key));
        if (auth == null) {
            return false;
        }
        return !TextUtils.isEmpty(auth.getAccessToken());
    }
}
