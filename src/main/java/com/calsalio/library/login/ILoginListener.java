/*
 * Reports a login with the user, and failures or logouts with a message.
 */
package com.calsalio.library.login;

/**
 * 登录结果回调，T 是用户信息
 */
public interface ILoginListener<T> {
    void loginSuccess(T user);

    void loginFailed(String msg);

    void logoutSuccess(String msg);

    void logoutFail(String msg);
}
