/*
 * Runs Weibo sign-in: the constructor builds AuthInfo and an SsoHandler when an app key is
 * configured, startSinaWeiboLogin hands this object to the handler as its WeiboAuthListener, and
 * onComplete turns a valid token into a profile lookup. The profile is fetched through
 * HetThirdLoginApi, mapped to HetThirdLoginInfo, and then either returned as an id for binding or
 * sent to query, which reports an existing account, a first login or an error. The SINA type
 * string is used for the server query, the binding result and the stored loginType. Listener and
 * bind flag are fields set before authorisation and read by the asynchronous callbacks.
 */
package com.calsalio.thirdlogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.log.Logc;
import com.calsalio.share.model.ThirdPlatformKey;
import com.calsalio.thirdlogin.biz.HetThirdLoginApi;
import com.calsalio.thirdlogin.callback.AbsAPICallback;
import com.calsalio.thirdlogin.callback.IHetThirdLogin;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.constant.HetThirdLoginErrorCode;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.thirdlogin.model.SinaUserInfo;
import com.calsalio.thirdlogin.model.exception.ApiException;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 新浪微博登录
 */
public class SinaWeiboLogin implements WeiboAuthListener {

    private static final String SINA = "2";
    /**
     * Written only by parseSinaWeiboData: 1 when gender is "m", otherwise 2.
     */
    private int sex = 1;

    /**
     * Comma-separated permission scopes given to AuthInfo in the constructor.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";


    private AuthInfo mSinaAuthInfo;
    private IHetThirdLogin mListener;
    private Activity mContext;
    private String unionId;
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSinaSsoHandler;
    /**
     * Defaults to clife_sina_login and is replaced by any non-empty state passed to the
     * constructor.
     */
    public String mState;
    /**
     * Endpoint passed to getSinaUserInfo for the profile lookup in getSinaWeiboUserInfo.
     */
    public static final String SINA_WEBO_INFO = "https://api.weibo.com/2/users/show.json";
    private boolean isBind = false;
    private ThirdPlatformKey mThirdKeyConstant;

    public SsoHandler getSinaSsoHandler() {
        return mSinaSsoHandler;
    }

    /**
     * Replaces the handler that startSinaWeiboLogin authorises with.
     */
    public void setSinaSsoHandler(SsoHandler sinaSsoHandler) {
        this.mSinaSsoHandler = sinaSsoHandler;
    }

    /**
     * @param context 上下文
     */
    public SinaWeiboLogin(Activity context, String state) {
        // When no app key is configured, mSinaAuthInfo and mSinaSsoHandler stay null, and
        // startSinaWeiboLogin returns early on the same check.
        mState = "clife_sina_login";
        if (!TextUtils.isEmpty(state)) {
            mState = state;
        }
        mContext = context;
        mThirdKeyConstant = ThirdPlatformKey.getInstance();
        if (!TextUtils.isEmpty(mThirdKeyConstant.getSinaAppKey())) {
            mSinaAuthInfo = new AuthInfo(mContext,
                    mThirdKeyConstant.getSinaAppKey(),
                    mThirdKeyConstant.getSinaDirectUrl(),
                    SCOPE);
            mSinaSsoHandler = new SsoHandler(mContext, mSinaAuthInfo);
        }
    }

    /**
     * @param mListener 新浪登录回调接口
     */
    public void startSinaWeiboLogin(IHetThirdLogin mListener) {
        final String weiboAppId = mThirdKeyConstant.getSinaAppKey();
        // Unlike the QQ flow, a missing key is only logged: the listener gets no callback and is
        // not stored.
        if (TextUtils.isEmpty(weiboAppId)) {
            Logc.e("the sinaWeibo AppId  cannot be null!!!", false);
            return;
        }
        this.mListener = mListener;
        // Passes this object, so the SDK answers through onComplete, onWeiboException or onCancel
        // below.
        mSinaSsoHandler.authorize(this);
    }

    /**
     * isBind is set before starting, so it changes even when startup returns early; the
     * one-argument overload leaves isBind as it was.
     */
    public void startSinaWeiboLogin(IHetThirdLogin mListener, boolean isToBind) {
        this.isBind = isToBind;
        startSinaWeiboLogin(mListener);
    }

    /**
     * 授权完成回调：授权有效时获取用户信息，否则回调错误
     */
    @Override
    public void onComplete(Bundle values) {
        // Validity is judged from the parsed token, while the uid and raw token string for the
        // lookup are read straight from the bundle.
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        final String idstr = values.getString("uid");
        final String access_token = values.getString("access_token");
        if (mAccessToken.isSessionValid()) {
            getSinaWeiboUserInfo(access_token, idstr);
        } else {
            // With a code of "40001" the message gets "Obtained the code: 40001" appended and the
            // error code is 40001; a non-numeric code is appended but gives error code 0, and a
            // missing code leaves the message plain with code 0.
            String code = values.getString("code");
            String message = mContext.getResources().getString(
                    R.string.sina_auth_failure);
            if (!TextUtils.isEmpty(code)) {
                message = message + "Obtained the code: " + code;
            }
            int errorCode = 0;
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                // 无数字错误码时使用0
            }
            mListener.queryError(errorCode, message);

        }
    }

    /**
     * 获取sina用户信息
     *
     * @param access_token 授权token
     * @param idstr 新浪用户Id
     */
    private void getSinaWeiboUserInfo(final String access_token, final String idstr) {
        Observable<SinaUserInfo> sinaUserInfo = HetThirdLoginApi.getInstance().
                getSinaUserInfo(SINA_WEBO_INFO, access_token, idstr,
                        mContext.getResources().getString(R.string.common_third_sina_logining), mContext);
        // onError receives the thirdlogin model ApiException, a different class from the retrofit2
        // ApiException handled in query.
        sinaUserInfo.subscribe(new AbsAPICallback<SinaUserInfo>() {
            @Override
            protected void onError(ApiException e) {
                Logc.e("===========" + e.getDisplayMessage(), false);
                if (mListener != null) {
                    mListener.queryError(e.getCode(), e.getDisplayMessage());
                }
            }

            @Override
            public void onNext(SinaUserInfo loginInfo) {
                // A null profile produces no callback to the listener.
                if (loginInfo != null) {
                    Logc.e("==========onNext", false);
                    HetThirdLoginInfo thirdLoginInfo = convertSinaUserInfo(loginInfo);
                    // For binding, the uid from the authorisation bundle is returned rather than
                    // the profile's idstr, and the converted info is not used.
                    if (isBind) {
                        mListener.getThirdIdSuccess(idstr, SINA);
                    } else {
                        query(thirdLoginInfo);
                    }
                }
            }
        });
    }

    /**
     * Sex stays unset unless gender is exactly "m" or "f"; openid and unionid both take the
     * profile's idstr.
     */
    private HetThirdLoginInfo convertSinaUserInfo(SinaUserInfo loginInfo) {
        HetThirdLoginInfo hetThirdLoginInfo = new HetThirdLoginInfo();
        hetThirdLoginInfo.setType(SINA);
        String gender = loginInfo.getGender();
        if ("m".equals(gender)) {
            hetThirdLoginInfo.setSex("1");
        } else if ("f".equals(gender)) {
            hetThirdLoginInfo.setSex("2");
        }
        hetThirdLoginInfo.setCity(loginInfo.getCity());
        hetThirdLoginInfo.setHeadimgurl(loginInfo.getProfile_image_url());
        hetThirdLoginInfo.setNickname(loginInfo.getScreen_name());
        hetThirdLoginInfo.setOpenid(loginInfo.getIdstr());
        hetThirdLoginInfo.setProvince(loginInfo.getProvince());
        hetThirdLoginInfo.setUnionid(loginInfo.getIdstr());
        return hetThirdLoginInfo;
    }

    private void toBindSinaAccount(String idstr, String s) {
    }

    /**
     * Hold the last values parsed by parseSinaWeiboData.
     */
    private String avatar_hd;
    private String name;
    private String location;

    /**
     * Same server check as the QQ flow but with type SINA: code 0 stores the AuthModel in
     * TokenManager and saves loginType before notFirstLogin, while NO_BIND_PHONE_NUM attaches the
     * data and calls isFirstLogin without touching TokenManager.
     */
    private void query(final HetThirdLoginInfo thirdLoginInfo) {
        Observable<ApiResult<AuthModel>> result = HetThirdLoginApi.getInstance().query(
                HetThirdLoginConstant.RequestURL.QUERY,
                thirdLoginInfo.getOpenid(), SINA,
                mContext.getResources().getString(R.string.common_third_sina_logining),mContext);
        result.subscribe(new Action1<ApiResult<AuthModel>>() {
            @Override
            public void call(ApiResult<AuthModel> objectApiResult) {
                if (objectApiResult.getCode() == 0) {
                    thirdLoginInfo.setType(SINA);
                    SharePreferencesUtil.putString(mContext, "loginType", SINA);
                    thirdLoginInfo.setData(objectApiResult.getData());
                    TokenManager.getInstance().setAuthModel(objectApiResult.getData());
                    mListener.notFirstLogin(thirdLoginInfo);
                } else if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == objectApiResult.getCode()) {
                    thirdLoginInfo.setType(SINA);
                    thirdLoginInfo.setData(objectApiResult.getData());
                    SharePreferencesUtil.putString(mContext, "loginType", SINA);
                    mListener.isFirstLogin(thirdLoginInfo);
                }  else {
                    Logc.e("*********sina query error*********", false);
                    mListener.queryError(objectApiResult.getCode(), objectApiResult.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logc.e("*********sina query error*********", false);
                // Named in full because the imported ApiException is the thirdlogin model class; a
                // NO_BIND_PHONE_NUM code here still means first login, without data attached, and
                // any other throwable is reported with -1.
                if (throwable instanceof com.calsalio.basic.data.http.retrofit2.exception.ApiException) {
                    com.calsalio.basic.data.http.retrofit2.exception.ApiException apiException = (com.calsalio.basic.data.http.retrofit2.exception.ApiException) throwable;
                    if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == apiException.getCode()) {
                        thirdLoginInfo.setType(SINA);
                        SharePreferencesUtil.putString(mContext, "loginType", SINA);
                        mListener.isFirstLogin(thirdLoginInfo);
                    }  else {
                        mListener.queryError(apiException.getCode(), throwable.getMessage());
                    }
                } else {
                    mListener.queryError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * 解析微博登录信息
     *
     * @return 返回微博的用户信息 weiboUserModel
     */
    private HetThirdLoginInfo parseSinaWeiboData(String data) {
        // The string is parsed as one JSON object, and each optString below gives an empty string
        // for a missing key.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        unionId = jsonObject.optString("idstr");
        name = jsonObject.optString("name");

        avatar_hd = jsonObject.optString("avatar_hd");
        // An avatar URL ending in "0/0" or "0/1" is cleared to an empty string before it goes into
        // the model.
        if (avatar_hd.endsWith("0/0") || avatar_hd.endsWith("0/1")) {
            avatar_hd = "";
        }
        String gender = jsonObject.optString("gender");
        location = jsonObject.optString("location");
        // Any gender other than "m", including a missing one, gives sex 2, whereas
        // convertSinaUserInfo leaves sex unset in that case.
        if ("m".equals(gender)) {
            sex = 1;
        } else {
            sex = 2;
        }
        Logc.i("新浪微博：response:" + data);

        HetThirdLoginInfo userModel = new HetThirdLoginInfo();
        userModel.setOpenid(unionId);
        userModel.setType(SINA);
        userModel.setNickname(name);
        userModel.setHeadimgurl(avatar_hd);
        userModel.setCity(location);
        userModel.setSex("" + sex);
        // In bind mode the listener receives the id here, as part of parsing, and the model is
        // still returned.
        if (isBind) {
            mListener.getThirdIdSuccess(unionId, SINA);
        }

        return userModel;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        mListener.queryError(0, e.getMessage());
    }

    @Override
    public void onCancel() {
        mListener.queryError(0, mContext.getResources().getString(R.string.three_login_cancel_auth));
    }

}
