/*
 * Keeps the logged-in user's profile and push-registration settings. It stores them in an ACache
 * disk cache, an ActiveAndroid table and SharedPreferences. A lazily built singleton takes its
 * Context from HetLoginSDKContext, so the SDK must be initialised before first use. Each network
 * method builds a HetLoginCommApi for the given activity and subscribes to its Observable. Non-OK
 * results and errors go to the ILoginCallback with -1 as the last argument. Accepted profile
 * changes pass through setUserModel, which writes the cache and the table and then posts
 * "updateSuccess" through RxManage. savePushParams sets a "push_available" flag, and pushBind and
 * pushUnbind check that flag before sending the stored push values.
 */
package com.calsalio.hetloginbizsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.ACache;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.HetLoginSDKContext;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.log.Logc;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HetUserManager {
    private static final String USER_MODEL = "userModel";
    private static HetUserManager mUserManger;
    /**
     * SharedPreferences file and key for the registered flag; despite its name, the userName key
     * holds a boolean, not a name.
     */
    private String spName = "SP_CLife";
    private String userName = "userName";
    private Context mContext;
    private ACache mACache;
    /**
     * Last profile loaded or saved; getUserModel overwrites it on each call while logged in.
     */
    private HetUserInfoBean mUserModel;
    private List<HetUserInfoBean> users = null;

    private HetUserManager() {
        mContext = HetLoginSDKContext.getInstance().getContext();
        // Fails fast with a NullPointerException when the SDK context has not been set, instead of
        // failing later on the first cache or preferences access.
        if (mContext == null) {
            throw new NullPointerException("make sure you have invoked the HetLoginSDKDelegate.init() in your application!");
        }
        mACache = ACache.get(mContext);
    }

    /**
     * Double-checked creation: only the first call that finds no instance builds one, inside the
     * class lock.
     */
    public static HetUserManager getInstance() {
        if (mUserManger == null) {
            synchronized (HetUserManager.class) {
                if (mUserManger == null) {
                    mUserManger = new HetUserManager();
                }
            }
        }
        return mUserManger;
    }

    /**
     * Fetches the profile from the server and hands it to the callback with 0, but does not store
     * it locally; call setUserModel to persist it.
     */
    public void getUserInfo(Activity activity, final ILoginCallback<HetUserInfoBean> callback) {
        HetLoginCommApi api = new HetLoginCommApi(activity);
        Observable<ApiResult<HetUserInfoBean>> result = api.getUserInfo();

        result.subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
            @Override
            public void call(ApiResult<HetUserInfoBean> s) {
                if (!s.isOk()) {
                    callback.onFailure(s.getCode(), s.getMsg(), -1);
                    return;
                }

                callback.onSuccess(s.getData(), 0);


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Reads the code and message from the throwable by treating it as an ApiException.
                ApiException ex = (ApiException) e;
                callback.onFailure(ex.getCode(), ex.getMessage(), -1);
            }
        });
    }

    public void modifyPersonalInfo(Activity activity, final ILoginCallback callback, final HetUserInfoBean userModel, int id) {
        HetLoginCommApi api = new HetLoginCommApi(activity);
        Observable<ApiResult<String>> updateResult = api.update(userModel, "");
        updateResult.subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (!s.isOk()) {
                    callback.onFailure(s.getCode(), s.getMsg(), -1);
                    return;
                }
                // The local copy is saved only after the server accepts the edit, so rejected
                // edits never reach the cache or table; the callback receives the whole ApiResult,
                // not just its data.
                setUserModel(userModel);
                callback.onSuccess(s, 0);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {

                ApiException ex = (ApiException) e;
                callback.onFailure(ex.getCode(), ex.getMessage(), -1);
            }
        });
    }

    public void uploadAvatar(Activity activity, final ILoginCallback callback, File file, int id) {
        HetLoginCommApi api = new HetLoginCommApi(activity);
        Observable<ApiResult<String>> uploadResult = api.uploadAvatar(file, "");
        uploadResult.subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (!s.isOk()) {
                    callback.onFailure(s.getCode(), s.getMsg(), -1);
                    return;
                }
                // The returned data is the new avatar value; it is written into the current
                // profile and saved, and the callback gets the server's code instead of 0.
                HetUserInfoBean userModel = getUserModel();
                userModel.setAvatar(s.getData());
                setUserModel(userModel);
                callback.onSuccess(s.getData(), s.getCode());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {

                ApiException ex = (ApiException) e;
                callback.onFailure(ex.getCode(), ex.getMessage(), -1);
            }
        });
    }

    /**
     * Stores the flag with apply(), which writes asynchronously; isRegisted reads it back and
     * defaults to false when it was never set.
     */
    public void setRegistered(boolean isReg) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(userName, isReg);
        editor.apply();
    }

    public boolean isRegisted() {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(userName, false);
    }

    /**
     * Returns null when not logged in; otherwise it prefers the cached object and falls back to
     * the first row of the HetUserInfoBean table.
     */
    public HetUserInfoBean getUserModel() {
        if (LoginApi.isLogin()) {
            mUserModel = (HetUserInfoBean) mACache.getAsObject(USER_MODEL);
            if (mUserModel == null) {
                mUserModel = new Select().from(HetUserInfoBean.class).executeSingle();
            }
            return mUserModel;
        }
        return null;
    }

    /**
     * Uses the same lookup as getUserModel: cache first, then the first table row, and null when
     * logged out.
     */
    public HetUserInfoBean getUserModelForThird() {
        if (LoginApi.isLogin()) {
            mUserModel = (HetUserInfoBean) mACache.getAsObject(USER_MODEL);
            if (mUserModel == null) {
                mUserModel = new Select().from(HetUserInfoBean.class).executeSingle();
            }
            return mUserModel;
        }
        return null;
    }

    /**
     * Reads every stored profile row, not only the current user, and keeps the list in users.
     */
    public List<HetUserInfoBean> getUserBeans() {
        users = new Select().from(HetUserInfoBean.class).execute();
        return users;
    }

    /**
     * For a non-null model it stamps the login time as epoch milliseconds in text, then caches it,
     * saves the row and notifies listeners. For null it only clears the field and leaves the cache
     * and table as they are.
     */
    public void setUserModel(HetUserInfoBean userModel) {
        if (null != userModel) {
            userModel.setLoginTime(String.valueOf(System.currentTimeMillis()));
            mUserModel = userModel;
            mACache.put(USER_MODEL, userModel);
            mUserModel.save();
            notifyUserInfoChange();
        } else {
            mUserModel = userModel;
        }
    }

    /**
     * Removes the cached profile and deletes all rows. The mUserModel field itself is not reset
     * here.
     */
    public void clearUserModel() {
        mACache.remove(USER_MODEL);
        new Delete().from(HetUserInfoBean.class).execute();
    }

    /**
     * Runs only after savePushParams has set push_available. The server result is ignored, and
     * errors are only logged.
     */
    public void pushBind(Activity activity) {
        if (SharePreferencesUtil.getBoolean(mContext, "push_available")) {
            HetLoginCommApi api = new HetLoginCommApi(activity);
            api.pushBind(mACache.getAsString("push_deviceId"), mACache.getAsString("push_channel_id"), mACache.getAsString("push_pattern"))
                    .subscribe(new Action1<ApiResult<String>>() {
                        @Override
                        public void call(ApiResult<String> s) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            Logc.e(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Unbinding sends only the stored device id, and only when push_available is set.
     */
    public void pushUnbind(Activity activity) {
        if (SharePreferencesUtil.getBoolean(mContext, "push_available")) {
            HetLoginCommApi api = new HetLoginCommApi(activity);
            api.pushUnbind(mACache.getAsString("push_deviceId")).subscribe(new Action1<ApiResult<String>>() {
                @Override
                public void call(ApiResult<String> s) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    Logc.e(e.getMessage());
                }
            });
        }
    }

    /**
     * Rejects an empty device id or type. Any type other than "2" also needs a channel id, so type
     * "1" with an empty channel is dropped, while type "2" with an empty channel is stored as is.
     */
    public void savePushParams(String pushType, String pushDeviceId, String pushChannelId) {

        if (TextUtils.isEmpty(pushDeviceId) || TextUtils.isEmpty(pushType)) {
            Logc.e(" pushDeviceId or  pushType is null !!!", false);
            return;
        }
        if (!pushType.equals("2") && TextUtils.isEmpty(pushChannelId)) {
            Logc.e("百度推送 或者apns推送 channelId 不能为空 !!!", false);
            return;
        }
        if (!TextUtils.isEmpty(pushType) && !TextUtils.isEmpty(pushDeviceId)) {
            mACache.put("push_pattern", pushType);
            mACache.put("push_deviceId", pushDeviceId);
            mACache.put("push_channel_id", pushChannelId);
            SharePreferencesUtil.putBoolean(mContext, "push_available", true);
        }

    }

    /**
     * Clears all three stored push values and turns push_available off, so pushBind and pushUnbind
     * send nothing until savePushParams succeeds again.
     */
    public void clearPushParams() {
        mACache.remove("push_deviceId");
        mACache.remove("push_pattern");
        mACache.remove("push_channel_id");
        SharePreferencesUtil.putBoolean(mContext, "push_available", false);
    }

    /**
     * Posts the re-read model rather than the argument passed to setUserModel, so listeners get
     * null when the user is not logged in.
     */
    private void notifyUserInfoChange() {
        RxManage.getInstance().post("updateSuccess", getUserModel());
    }

}
