/*
 * Implements the ILoginSDK service interface that LoginLifeCycle registers with HService, acting
 * as a thin facade over the login module. Each screen-launching method hands its arguments
 * straight to a static starter on the matching activity class. User-state queries go to
 * HetUserManager or the static LoginApi. The class keeps no fields, so every instance behaves the
 * same and can be created freely by the service registry.
 */
package com.calsalio.hetloginuisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.ui.activity.HetAccountSafeActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetLoginActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetQrLoginActivity;
import com.calsalio.hetloginuisdk.ui.activity.SetPersonalInfoActivity;
import com.calsalio.hetloginuisdk.ui.activity.user.HetUserInfoActivity;
import com.calsalio.library.login.ILoginListener;
import com.calsalio.library.login.ILoginSDK;

/**
 * @desc  定义用户信息相关服务接口
 */
public class LoginSDK implements ILoginSDK<HetUserInfoBean, HetLoginActivity.LaunchMode> {

    /**
     * launchMode, username and the varargs options are passed through unchanged; options may be
     * empty when the caller supplies none.
     */
    @Override
    public void startHetLoginActivity(Activity activity, HetLoginActivity.LaunchMode launchMode, String username, int... options) {
        HetLoginActivity.startHetLoginActy(activity, launchMode, username, options);
    }

    @Override
    public void startHetLoginActivity(Context context, String username) {
        HetLoginActivity.startHetLoginActivity(context, username);
    }

    /**
     * Both flags are forwarded as given; how they change the screen is decided inside
     * HetLoginActivity, not here.
     */
    @Override
    public void startHetLoginActivity(Context context, String username, boolean isNoShowRegister, boolean isNeedUnregisterInfo) {
        HetLoginActivity.startHetLoginActivity(context, username, isNoShowRegister, isNeedUnregisterInfo);
    }

    @Override
    public void startHetLoginOnActivityResult(Activity activity, int requestCode, Bundle options) {
        HetLoginActivity.startHetLoginOnActivityResult(activity, requestCode, options);
    }

    @Override
    public void startHetQrLoginActivity(Activity activity) {
        HetQrLoginActivity.startHetQrLoginActivity(activity);
    }

    @Override
    public void startHetAccountSafeActivity(Activity activity) {
        HetAccountSafeActivity.startHetAccountSafeActivity(activity);
    }

    @Override
    public void startSetPersonInfoActivity(Context mContext) {
        SetPersonalInfoActivity.startSetPersonInfoActivity(mContext);
    }

    @Override
    public void startUserCenterActivity(Activity activity) {
        HetUserInfoActivity.startUserCenterActivity(activity);
    }

    /**
     * Returns whatever model HetUserManager currently holds; no login check is made here, and
     * isLogin is a separate call.
     */
    @Override
    public HetUserInfoBean getUserModel() {
        return HetUserManager.getInstance().getUserModel();
    }

    /**
     * Login state comes from the static LoginApi, so every LoginSDK instance reports the same
     * answer.
     */
    @Override
    public boolean isLogin() {
        return LoginApi.isLogin();
    }

    @Override
    public void logout(Activity activity) {
        LoginApi.logout(activity);
    }
    /**
     * The listener is handed to the static LoginApi rather than kept on this instance.
     */
    @Override
    public void setLoginListener(ILoginListener<HetUserInfoBean> iLoginListener) {
        LoginApi.setLoginListener(iLoginListener);
    }
}
