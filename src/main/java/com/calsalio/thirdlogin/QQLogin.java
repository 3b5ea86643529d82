/*
 * Runs QQ sign-in through the Tencent SDK in three stages: startQQLogin opens authorisation, the
 * login listener stores the returned token and openid on the Tencent instance, and getQQUserInfo
 * fetches the profile. With isToBind set, the openid goes straight back through getThirdIdSuccess;
 * otherwise query asks the server whether the openid has an account and reports notFirstLogin,
 * isFirstLogin or queryError. The hosting activity must forward onActivityResult so the SDK can
 * deliver its result to the current login listener. Listener and bind flag are fields written by
 * startQQLogin and read by the asynchronous callbacks.
 */
package com.calsalio.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.log.Logc;
import com.calsalio.share.model.ThirdPlatformKey;
import com.calsalio.thirdlogin.biz.HetThirdLoginApi;
import com.calsalio.thirdlogin.callback.IHetThirdLogin;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.constant.HetThirdLoginErrorCode;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 腾讯第三方登录
 */
public class QQLogin {
    private Activity mActivity;
    /**
     * Set on each startQQLogin call and read later in the user-info callback, so it picks the
     * branch for the most recent login.
     */
    private boolean isToBind = false;
    /**
     * Permission scope sent to Tencent with the login request.
     */
    private String SCOPE = "get_simple_userinfo";
    private IUiListener loginListener;
    /**
     * Created in the constructor only when a QQ app id is configured at that moment.
     */
    public Tencent mTencent;
    private IHetThirdLogin mListener;
    private ThirdPlatformKey mThirdKeyConstant = ThirdPlatformKey.getInstance();

    /**
     * @param activity 上下文
     */
    public QQLogin(Activity activity) {
        mActivity = activity;
        if (mTencent == null && !TextUtils.isEmpty(mThirdKeyConstant.getQQAppId())) {
            mTencent = Tencent.createInstance(mThirdKeyConstant.getQQAppId(),
                    mActivity);
        }
    }

    /**
     * @param mListener QQ登录回调接口
     * @param isToBind  是否自己绑定
     */
    public void startQQLogin(IHetThirdLogin mListener, boolean isToBind) {
        final String qqAppId = mThirdKeyConstant.getQQAppId();
        // Without an app id no login starts and the listener gets code -1; mListener and isToBind
        // keep their earlier values in this case.
        if (TextUtils.isEmpty(qqAppId)) {
            if (mListener != null) {
                mListener.queryError(-1, "the QQAppId  cannot be null!");
            }
            Logc.e("the QQAppId  cannot be null!!!", false);
            return;
        }
        this.mListener = mListener;
        this.isToBind = isToBind;
        // qq登录监听
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A null response or an empty JSON object both count as failure with code 0 and
                // the localised failure text; only a non-empty object goes on to the token step.
                if (response == null) {
                    if (QQLogin.this.mListener != null) {
                        QQLogin.this.mListener.queryError(0, mActivity.getResources().getString(R.string.three_login_failure));
                    }
                    return;
                }
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse != null && jsonResponse.length() == 0) {
                    if (QQLogin.this.mListener != null) {
                        QQLogin.this.mListener.queryError(0, mActivity.getResources().getString(R.string.three_login_failure));
                    }
                    return;
                }
                initOpenidAndToken(jsonResponse);
            }

            @Override
            public void onError(UiError uiError) {
                if (QQLogin.this.mListener != null) {
                    QQLogin.this.mListener.queryError(uiError.errorCode, uiError.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (QQLogin.this.mListener != null) {
                    QQLogin.this.mListener.queryError(0, mActivity.getResources().getString(R.string.three_login_cancel));
                }
            }
        };
        mTencent.login(mActivity, SCOPE, loginListener);
    }

    /**
     * A missing key makes getString throw, which the catch turns into queryError with code -1, so
     * user info is not fetched; when all three keys exist but one is empty, the token is not set,
     * yet getQQUserInfo still runs with whatever token Tencent already holds.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            getQQUserInfo();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.queryError(-1, e.getMessage());
            }
        }
    }

    /**
     * 获取用户信息
     */
    public void getQQUserInfo() {
        // Builds the request from the token set in initOpenidAndToken, so this must run after that
        // step.
        UserInfo mInfo = new UserInfo(mActivity, mTencent.getQQToken());
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                Logc.e(json.toString(), false);
                HetThirdLoginInfo hetThirdLoginInfo = convertQQUserInfo(json);
                // For binding, only the openid and the type "3" are handed back and no server
                // query is made; the same "3" is the type query sends and stores as loginType.
                if (isToBind) {
                    if (mListener != null) {
                        mListener.getThirdIdSuccess(hetThirdLoginInfo.getOpenid(), "3");
                    }
                } else {
                    query(hetThirdLoginInfo);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (mListener != null) {
                    mListener.queryError(uiError.errorCode, uiError.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (mListener != null) {
                    mListener.queryError(0, mActivity.getResources().getString(R.string.three_login_cancel));
                }
            }
        });
    }

    /**
     * Asks the server whether an account is tied to this openid, passing type "3", a localised
     * message and the activity to the API.
     */
    private void query(final HetThirdLoginInfo thirdLoginInfo) {
        Observable<ApiResult<AuthModel>> result = HetThirdLoginApi.getInstance().query(
                HetThirdLoginConstant.RequestURL.QUERY,
                thirdLoginInfo.getOpenid(), "3",
                mActivity.getResources().getString(R.string.common_third_qq_logining),mActivity);
        result.subscribe(new Action1<ApiResult<AuthModel>>() {
            @Override
            public void call(ApiResult<AuthModel> objectApiResult) {
                // Code 0 means an account exists; the returned AuthModel becomes the current token
                // in TokenManager and notFirstLogin fires, but both steps run only when a listener
                // is set, while loginType "3" is saved either way.
                if (objectApiResult.getCode() == 0) {
                    thirdLoginInfo.setType("3");
                    SharePreferencesUtil.putString(mActivity, "loginType", "3");
                    if (mListener != null) {
                        thirdLoginInfo.setData(objectApiResult.getData());
                        TokenManager.getInstance().setAuthModel(objectApiResult.getData());
                        mListener.notFirstLogin(thirdLoginInfo);
                    }
                } else if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == objectApiResult.getCode()) {
                    thirdLoginInfo.setType("3");
                    thirdLoginInfo.setData(objectApiResult.getData());
                    SharePreferencesUtil.putString(mActivity, "loginType", "3");
                    if (mListener != null) {
                        mListener.isFirstLogin(thirdLoginInfo);
                    }
                } else {
                    if (mListener != null) {
                        mListener.queryError(objectApiResult.getCode(), objectApiResult.getMsg());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mListener != null) {
                    // The same NO_BIND_PHONE_NUM code can also arrive as an ApiException and then
                    // leads to isFirstLogin without any data attached; any non-ApiException
                    // throwable is reported with code -1.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == apiException.getCode()) {
                                //如果没找到绑定的账号,去做绑定,记录方式是腾讯
                                thirdLoginInfo.setType("3");
                                SharePreferencesUtil.putString(mActivity, "loginType", "3");
                                mListener.isFirstLogin(thirdLoginInfo);
                            } else {
                                mListener.queryError(apiException.getCode(), throwable.getMessage());
                            }
                    } else {
                        mListener.queryError(-1, throwable.getMessage());
                    }
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录请求码
        if (requestCode == 11101) {
            // Only results whose requestCode matches are routed, and they go to the listener set
            // by the latest startQQLogin call.
            Tencent.onActivityResultData(requestCode, resultCode, data,loginListener);
        }
    }

    /**
     * A missing key stops parsing at that key, leaving it and later fields as empty strings; sex
     * defaults to "1" and only the second gender string maps to "2". Openid and unionid both come
     * from the Tencent instance, not from this JSON.
     */
    private HetThirdLoginInfo convertQQUserInfo(JSONObject jsonObject) {
        HetThirdLoginInfo hetThirdLoginInfo = new HetThirdLoginInfo();
        String nickname = "";
        String gender = "";
        String headimgurl = "";
        try {
            nickname = jsonObject.getString("nickname");
            gender = jsonObject.getString("gender");
            headimgurl = jsonObject.getString("figureurl_qq_2");
        } catch (JSONException e) {
            Logc.e(e.getMessage());
        }
        hetThirdLoginInfo.setHeadimgurl(headimgurl);
        hetThirdLoginInfo.setNickname(nickname);
        hetThirdLoginInfo.setSex("1");
        if (gender.equals("男")) {
            hetThirdLoginInfo.setSex("1");
        } else if (gender.equals("女")) {
            hetThirdLoginInfo.setSex("2");
        }
        hetThirdLoginInfo.setOpenid(mTencent.getOpenId());
        hetThirdLoginInfo.setUnionid(mTencent.getOpenId());
        return hetThirdLoginInfo;
    }
}
