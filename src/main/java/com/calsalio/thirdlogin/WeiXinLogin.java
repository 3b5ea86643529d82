/*
 * Runs a WeChat OAuth login through the WeChat SDK and RxJava. startWeixinLogin registers the app
 * and sends a SendAuth request, and the response is then handed to onResp. On success, weixin
 * swaps the temporary code for an access token and getWeixinInfo fetches the profile. Unless bind
 * mode is set, query then looks up the unionid on the backend, which sorts the user as returning
 * or first-time. The listener kept in mListener receives the outcome, and finishAuthActivity
 * closes the given activity and clears it, so start and onResp must be called on the same
 * instance, such as the one getInstance returns.
 */
package com.calsalio.thirdlogin;

import android.app.Activity;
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
import com.calsalio.thirdlogin.manager.WXAccessTokenManager;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.thirdlogin.model.WXAuthModel;
import com.calsalio.thirdlogin.model.exception.ApiException;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class WeiXinLogin {

    /**
     * Profile scope, needed so the token from the code exchange can later be used on the userinfo
     * endpoint.
     */
    public static final String SCOPE_USERINFO = "snsapi_userinfo";

    private IWXAPI api;

    protected String openId;

    protected String unionid;

    protected String access_token;

    public static final String WEIXIN_LOGIN_AUTH = "https://api.weixin.qq.com/sns/oauth2/access_token";//认证的URL

    public static final String WEIXIN_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";//授权的URL

    /**
     * Static and mutable: the constructor replaces it with any non-empty state, which changes it
     * for every instance, and it is sent as req.state on each request.
     */
    public static String mState = "clife_wx_login";

    private IHetThirdLogin mListener;

    private String avatarUrl;

    /**
     * Defaults to 1 until parseWeixinData overwrites it from the parsed JSON.
     */
    private int sex = 1;

    private String nickName;

    private String city;

    /**
     * When true, the profile step reports only the unionid through getThirdIdSuccess and skips the
     * backend query; nothing here resets it, so it stays set for later logins until setToBind or
     * the three-argument start changes it.
     */
    private boolean isToBind = false;

    private String mWeixinAppId;

    private String mWeixinAppSecret;

    private static WeiXinLogin mInstance;

    private ThirdPlatformKey mThirdKeyConstant;

    public void setToBind(boolean toBind) {
        isToBind = toBind;
    }

    public boolean isToBind() {
        return isToBind;
    }

    /**
     * Lazily creates one shared instance, built with whatever mState holds at that moment.
     */
    public static WeiXinLogin getInstance() {
        if (mInstance == null) {
            synchronized (WeiXinLogin.class) {
                if (mInstance == null) {
                    mInstance = new WeiXinLogin(mState);
                }
            }
        }
        return mInstance;
    }

    public IWXAPI getWXApi() {
        return api;
    }

    /**
     * A null or empty state keeps the current mState; keys are read later from the
     * ThirdPlatformKey singleton, not passed in.
     */
    public WeiXinLogin(String state) {
        if (!TextUtils.isEmpty(state))
            mState = state;
        mThirdKeyConstant = ThirdPlatformKey.getInstance();
    }

    /**
     * Checks the activity and both keys before delegating; on failure it reports -1 to the
     * listener if there is one and returns before any SDK object is created.
     */
    public void startWeixinLogin(Activity activity, IHetThirdLogin listener) {
        String WXAppId = mThirdKeyConstant.getWeixinAppId();
        String WXAppSecret = mThirdKeyConstant.getWeixinAppSecret();
        if (activity == null) {
            if (listener != null)
                listener.queryError(-1,"context cannot be null ！");
            Logc.e("context cannot be null ！！！", false);
            return;
        }
        if (TextUtils.isEmpty(WXAppId) || TextUtils.isEmpty(WXAppSecret)) {
            if (listener != null)
                listener.queryError(-1,"context cannot be null ！");
            Logc.e("the WXAppId and WXAppSecret cannot be null!!!", false);
            return;
        }
        // Keys are read again from ThirdPlatformKey rather than reused from the locals above.
        startWeixinLogin(activity, listener, mThirdKeyConstant.getWeixinAppId(), mThirdKeyConstant.getWeixinAppSecret());
    }

    /**
     * The flag is set before starting and keeps its value after this run ends.
     */
    public void startWeixinLogin(Activity activity, IHetThirdLogin listener, boolean isToBind) {
        this.isToBind = isToBind;
        startWeixinLogin(activity, listener);
    }

    private void startWeixinLogin(Activity activity, IHetThirdLogin listener, String weixinAppId, String weixinAppSecret) {
        if (TextUtils.isEmpty(weixinAppId) || TextUtils.isEmpty(weixinAppSecret))
            throw new UnsupportedOperationException("the WeixinAppId or weixinAppSecret cannot be null");
        // The stored app id and secret are not read again below; the token exchange reads the keys
        // from mThirdKeyConstant.
        mWeixinAppId = weixinAppId;
        mWeixinAppSecret = weixinAppSecret;
        // A new IWXAPI is created and registered on every start, replacing the previous one
        // returned by getWXApi.
        api = WXAPIFactory.createWXAPI(activity, weixinAppId, true);
        api.registerApp(weixinAppId);
        // The listener is stored before the install check, then cleared on that failure so a later
        // onResp cannot reach it.
        mListener = listener;
        if (!api.isWXAppInstalled()) {
            if (listener != null)
                listener.queryError(0,"系统检测到您未安装微信");
            Logc.e("系统检测到您未安装微信", false);
            mListener = null;
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = mState;
        api.sendReq(req);
	}

	/**
	 * Dispatches on errCode: denial, cancel and any unknown code report code 0 with a localized
	 * message, which needs a non-null activity, and then close the run; only ERR_OK goes on to the
	 * token exchange.
	 */
	public void onResp(Activity aty, SendAuth.Resp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (mListener != null&&aty!=null) {
				mListener.queryError(0,aty.getResources().getString( R.string.three_login_auth_failure));
			}
			finishAuthActivity(aty);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (mListener != null&&aty!=null) {
				mListener.queryError(0,aty.getResources().getString( R.string.three_login_cancel));
			}
			finishAuthActivity(aty);
			break;
		case BaseResp.ErrCode.ERR_OK:
			// 用户同意授权后,利用SendAuth.Resp requestWeiXinToken返回的临时票据
			// 与AppID以及AppSecret一起获取授权access_token
			Logc.e("*******", "========ERR_OK,requestWeiXinToken===========", false);
			// The token exchange needs the activity for resources and the request, so a null
			// activity ends the run here; finishAuthActivity with null only clears the listener.
			if (aty == null) {
				Logc.e("context is not null", false);
				finishAuthActivity(aty);
				return;
			}
			requestWeiXinToken(aty, resp);
			break;
		default:
			if (mListener != null&&aty!=null) {
				// For example, errCode -5 produces the failure text followed by " errCode = -5".
				mListener.queryError(0,aty.getResources().getString( R.string.three_login_failure) + " errCode = "
						+ Integer.toString(resp.errCode));
			}
			finishAuthActivity(aty);
			break;
		}
	}

	/**
	 * Finishes only an activity not already finishing, but clears mListener in every case, so
	 * later callbacks in the same run find it null and report nothing.
	 */
	private void finishAuthActivity(Activity aty) {
		if (aty != null && !aty.isFinishing())
			aty.finish();
		mListener = null;
	}

    private void requestWeiXinToken(final Activity aty, final SendAuth.Resp resp) {
        String code = resp.code;
        weixin(aty, code);
    }

    /**
     * Exchanges the code with grant_type authorization_code, passing the localized progress text
     * and the activity through to accessToken.
     */
    private void weixin(Activity aty, String code) {
        Observable<WXAuthModel> wxResult = HetThirdLoginApi.getInstance().accessToken(
                WEIXIN_LOGIN_AUTH,
                mThirdKeyConstant.getWeixinAppId(),
                mThirdKeyConstant.getWeixinAppSecret(),
                code,
                "authorization_code",
                aty.getResources().getString( R.string.common_third_wx_logining),
                aty);
        wxResult.subscribe(new AbsAPICallback<WXAuthModel>() {
            @Override
            protected void onError(ApiException e) {
                if (mListener != null) {
                    mListener.queryError(e.getCode(), e.getDisplayMessage());
                }
                finishAuthActivity(aty);
            }

            @Override
            public void onNext(WXAuthModel authModel) {
                super.onNext(authModel);
                if (authModel != null) {
                    // The token model is stored in WXAccessTokenManager and copied into the fields
                    // before the profile request, which reads those fields.
                    WXAccessTokenManager.getInstance().setAuthModel(authModel);
                    WeiXinLogin.this.openId = authModel.getOpenid();
                    WeiXinLogin.this.access_token = authModel.getAccess_token();
                    WeiXinLogin.this.unionid = authModel.getUnionid();
                    Logc.e("WXAuthModel:" + authModel.toString(), false);
                    getWeixinInfo(access_token, unionid, openId, aty);
                } else {
                    if (mListener != null) {
                        mListener.queryError(-1,"authModel is null");
                    }
                    finishAuthActivity(aty);
                }
            }

        });

    }

    /**
     * Only access_token and openId are sent; the unionid argument is used only for the bind-mode
     * result below.
     */
    private void getWeixinInfo(final String access_token, final String unionid, final String openId, final Activity activity) {
        Observable<HetThirdLoginInfo> infoResult = HetThirdLoginApi.getInstance().userInfo(
                WEIXIN_USER_INFO,
                access_token,
                openId,
                null,
                activity.getResources().getString( R.string.common_third_wx_logining),
                activity);
        infoResult.subscribe(new AbsAPICallback<HetThirdLoginInfo>() {
            @Override
            protected void onError(ApiException e) {
                if (mListener != null) {
                    mListener.queryError(e.getCode(), e.getDisplayMessage());
                }
                finishAuthActivity(activity);
            }

            @Override
            public void onNext(HetThirdLoginInfo thirdUserModel) {

                if (thirdUserModel != null) {
                    Logc.e("***********", "微信用户信息：" + thirdUserModel.toString(), false);
                    // In bind mode the reported id is the unionid from the token response, with
                    // type "1".
                    if (isToBind()) {
                        if (mListener != null) {
                            mListener.getThirdIdSuccess(unionid, "1");
                        }
                        finishAuthActivity(activity);
                    } else {
                        if (mListener != null && thirdUserModel != null) {
                            final HetThirdLoginInfo thirdLoginInfo = thirdUserModel;
                            // Returning or first-time is decided by the backend query, not by the
                            // profile itself.
                            query(activity, thirdLoginInfo);
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.queryError(-1, "thirdUserModel is null");
                    }
                    finishAuthActivity(activity);
                }
            }

        });
    }

    /**
     * Looks up the profile's unionid with type "1". Code 0 means a known account,
     * NO_BIND_PHONE_NUM a first login, and any other code is reported as an error. Every branch
     * ends the run.
     */
    private void query(final Activity activity, final HetThirdLoginInfo thirdLoginInfo) {
        Observable<ApiResult<AuthModel>> result = HetThirdLoginApi.getInstance().query(HetThirdLoginConstant.RequestURL.QUERY,
                thirdLoginInfo.getUnionid(), "1", activity.getResources().getString( R.string.common_third_wx_logining), activity);

        result.subscribe(new Action1<ApiResult<AuthModel>>() {
                             @Override
                             public void call(ApiResult<AuthModel> objectApiResult) {
                                 if (objectApiResult.getCode() == 0) {
                                     thirdLoginInfo.setType("1");
                                     SharePreferencesUtil.putString(activity, "loginType", "1");
                                     thirdLoginInfo.setData(objectApiResult.getData());
                                     // The backend token is saved in TokenManager before
                                     // notFirstLogin is called, together with loginType "1" in
                                     // shared preferences.
                                     TokenManager.getInstance().setAuthModel(objectApiResult.getData());
                                     mListener.notFirstLogin(thirdLoginInfo);
                                     finishAuthActivity(activity);
                                 } else if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == objectApiResult.getCode()) {
                                     // 第三方账号尚未注册
                                     thirdLoginInfo.setType("1");
                                     // In the first-login case, setData copies whatever data the
                                     // backend result carries.
                                     thirdLoginInfo.setData(objectApiResult.getData());
                                     SharePreferencesUtil.putString(activity, "loginType", "1");
                                     mListener.isFirstLogin(thirdLoginInfo);
                                     finishAuthActivity(activity);
                                 } else {
                                     mListener.queryError(objectApiResult.getCode(), objectApiResult.getMsg());
                                     finishAuthActivity(activity);
                                 }
                             }
                         },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // NO_BIND_PHONE_NUM can also arrive as a thrown ApiException; it is
                        // treated as a first login but without setData, since there is no result
                        // body.
                        if (throwable instanceof com.calsalio.basic.data.http.retrofit2.exception.ApiException) {
                            com.calsalio.basic.data.http.retrofit2.exception.ApiException apiException =
                                    (com.calsalio.basic.data.http.retrofit2.exception.ApiException) throwable;
                            if (HetThirdLoginErrorCode.NO_BIND_PHONE_NUM == apiException.getCode()) {
                                thirdLoginInfo.setType("1");
                                SharePreferencesUtil.putString(activity, "loginType", "1");
                                mListener.isFirstLogin(thirdLoginInfo);
                            } else {
                                mListener.queryError(apiException.getCode(), throwable.getMessage());
                            }
                        } else {
                            // Any throwable that is not this ApiException type is reported with
                            // code -1 and its message.
                            mListener.queryError(-1, throwable.getMessage());
                        }

                        // Runs after every error branch, so the activity closes whether the error
                        // was a first login or a failure.
                        finishAuthActivity(activity);
                    }
                });

    }

    /**
     * Parses a profile JSON string into a HetThirdLoginInfo and copies the avatar, nickname, city
     * and sex into the instance fields.
     */
    private HetThirdLoginInfo parseWeixinData(String data) {
        JSONObject userInfoJson = null;
        try {

            // Encoding with ISO8859-1 and decoding with UTF-8 turns UTF-8 bytes that were read as
            // Latin-1 back into text: "é" is bytes C3 A9, read as "Ã©", encoded to "%C3%A9",
            // decoded to "é".
            String resp = URLDecoder.decode(URLEncoder.encode(data, "ISO8859-1"), "UTF-8");
            userInfoJson = new JSONObject(resp);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        avatarUrl = userInfoJson.optString("headimgurl");
        nickName = userInfoJson.optString("nickname");
        city = userInfoJson.optString("city");
        // optInt gives 0 when "sex" is absent or not numeric, replacing the default of 1.
        sex = userInfoJson.optInt("sex");
        final HetThirdLoginInfo userModel = new HetThirdLoginInfo();
        // The openid slot is filled from the unionid field, not from openId.
        userModel.setOpenid(unionid);
        userModel.setNickname(nickName);
        userModel.setHeadimgurl(avatarUrl);
        userModel.setCity(city);
        // Stored as text, so a sex of 2 becomes "2".
        userModel.setSex(sex + "");
        Logc.e("***********", "微信用户信息：" + avatarUrl + "\nnickName:" + nickName + "\ncity:" + city + "\nsex:" + sex, false);
        return userModel;
    }

}
