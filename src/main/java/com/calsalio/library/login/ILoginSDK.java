/*
 * Entry points to the login module. It opens the login, QR login, account safety, personal info
 * and user center screens. It reads the current user of type U and whether anyone is logged in,
 * logs out, and sets the one ILoginListener that receives results. The three startHetLoginActivity
 * overloads differ only in their arguments.
 */
package com.calsalio.library.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 登录模块对外接口，U 是用户信息，M 是登录页的启动方式
 */
public interface ILoginSDK<U, M> {
    void startHetLoginActivity(Activity activity, M launchMode, String username, int... options);

    void startHetLoginActivity(Context context, String username);

    void startHetLoginActivity(Context context, String username, boolean isNoShowRegister, boolean isNeedUnregisterInfo);

    void startHetLoginOnActivityResult(Activity activity, int requestCode, Bundle options);

    void startHetQrLoginActivity(Activity activity);

    void startHetAccountSafeActivity(Activity activity);

    void startSetPersonInfoActivity(Context context);

    void startUserCenterActivity(Activity activity);

    U getUserModel();

    boolean isLogin();

    void logout(Activity activity);

    void setLoginListener(ILoginListener<U> iLoginListener);
}
