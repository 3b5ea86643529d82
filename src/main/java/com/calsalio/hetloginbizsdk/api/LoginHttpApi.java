/*
 * Builds the account requests against AppGlobalHost: requesting a verification code, checking it,
 * fetching user info and third-party login. Each method adds only non-empty arguments to a fresh
 * HetParamsMerge, gives it the same path, and sets the HTTPS, sign, access-token and timestamp
 * flags. It then passes the params and a Gson TypeToken to a new HeTHttpApi and returns that
 * call's Observable. Only checkVeriCode and getUserInfo set accessToken(true), and only
 * getUserInfo uses GET.
 */
package com.calsalio.hetloginbizsdk.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.http.HeTHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;

import java.lang.reflect.Type;

import rx.Observable;

public class LoginHttpApi {

    private static LoginHttpApi instance = null;

    private LoginHttpApi() {
    }

    public static LoginHttpApi getInstance() {
        if (null == instance) {
            synchronized (LoginHttpApi.class) {
                // The second check runs under the class lock, so threads that race past the first
                // check still build a single instance.
                if (null == instance) {
                    instance = new LoginHttpApi();
                }
            }
        }
        return instance;
    }


    public Observable<ApiResult<String>> getVeriCode(String mobilePhone) {

        String path = LoginConst.PATH.GETVERICODE;

        HetParamsMerge param = new HetParamsMerge();

        // TextUtils.isEmpty is true for both null and "", so a missing phone leaves the key out
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(mobilePhone))
            param.add("mobilePhone", mobilePhone);
        param.add("version", "1.1");

        // The anonymous TypeToken subclass keeps the full generic type ApiResult<String>, which a
        // class literal would erase, so the response can be parsed into it.
        HeTHttpApi httpApi = new HeTHttpApi();
        // 封装一个type类型
        Type type = new TypeToken<ApiResult<String>>() {
        }.getType();


        // The same path goes both into the URL and into the params through setPath. No access
        // token is set, unlike checkVeriCode.
        return httpApi.post(
                AppGlobalHost.getHost(), path,
                param
                        .setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(false)
                        .timeStamp(true)
                        .getParams(), type);
    }

    public Observable<ApiResult<String>> checkVeriCode(String code, String mobilePhone) {

        String path = LoginConst.PATH.CHECKVERICODE;
        HetParamsMerge param = new HetParamsMerge();
        if (!TextUtils.isEmpty(code))
            param.add("code", code);
        // The phone goes under the key account here, not mobilePhone as in getVeriCode.
        if (!TextUtils.isEmpty(mobilePhone))
            param.add("account", mobilePhone);

        HeTHttpApi httpApi = new HeTHttpApi();
        // 封装一个type类型
        Type type = new TypeToken<ApiResult<String>>() {
        }.getType();


        return httpApi.post(
                AppGlobalHost.getHost(), path,
                param.setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true)
                        .getParams(), type);
    }

    public Observable<ApiResult<HetUserInfoBean>> getUserInfo() {
        // The path comes from HetLoginSDKRequestURL rather than LoginConst, and no parameters are
        // added apart from those the flags produce.
        String path = HetLoginSDKRequestURL.User.GET_USER_INFO;
        HetParamsMerge param = new HetParamsMerge();

        HeTHttpApi httpApi = new HeTHttpApi();
        // 封装一个type类型
        Type type = new TypeToken<ApiResult<HetUserInfoBean>>() {
        }.getType();


        // This is the only request here sent with GET; the other three use POST.
        return httpApi.get(
                AppGlobalHost.getHost(), path,
                param.setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true)
                        .getParams(), type);
    }

    /**
     * userInfo must be non-null, because its getters are called without any check.
     */
    public Observable<ApiResult<AuthModel>> login(String mobilePhone, String randomCode, HetThirdLoginInfo userInfo) {
        String path = LoginConst.PATH.LOGIN;
        HetParamsMerge param = new HetParamsMerge();
        // thirdId, type and sync=0 are added whatever their values. The profile fields that follow
        // are added only when non-empty, so a nickname of "" sends no userName.
        param.add("thirdId", userInfo.getUnionid());
        param.add("type", userInfo.getType());
        param.add("sync", "0");

        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            param.add("userName", userInfo.getNickname());

        }
        if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
            param.add("avatar", userInfo.getHeadimgurl());
        }
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            param.add("sex", userInfo.getSex());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            param.add("birthday", userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            param.add("weight", userInfo.getWeight());
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            param.add("height", userInfo.getHeight());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            param.add("city", userInfo.getCity());
        }
        // phone and randomCode are both optional, so a login can be sent with neither one.
        if (!TextUtils.isEmpty(mobilePhone)) {
            param.add("phone", mobilePhone);
        }
        if (!TextUtils.isEmpty(randomCode)) {
            param.add("randomCode", randomCode);
        }

        HeTHttpApi httpApi = new HeTHttpApi();
        // 封装一个type类型
        Type type = new TypeToken<ApiResult<AuthModel>>() {
        }.getType();

        // As with getVeriCode, accessToken(false) is set. The response is parsed as
        // ApiResult<AuthModel>.
        return httpApi.post(
                AppGlobalHost.getHost(), path,
                param.setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(false)
                        .timeStamp(true)
                        .getParams(), type);
    }
}
