/*
 * Holds the request parameter keys, hosts, endpoint paths and login-type codes shared by the
 * third-party login requests. HetThirdLoginApi uses these keys to build both backend and
 * WeChat/Sina requests. The nested classes group the paths by server.
 */
package com.calsalio.thirdlogin.constant;

import com.calsalio.basic.AppDelegate;

public final class HetThirdLoginConstant {
    public static final String APPID = "appid";
    public static final String THIRD_ID = "thirdId";
    public static final String TYPE = "type";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String OPENID = "openid";
    public static final String SECRET = "secret";
    public static final String CODE = "code";
    public static final String GRANT_TYPE = "grant_type";
    public static final String ACCESSTOKEN = "access_token";
    /**
     * Serves as both a parameter key and the grant_type value in the WeChat refresh requests.
     */
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String SYNC = "sync";
    public static final String USERNAME = "userName";
    public static final String AVATAR = "avatar";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    public static final String WEIGHT = "weight";
    public static final String HEIGHT = "height";
    public static final String CITY = "city";
    public static final String NICKNAME = "nickname";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMsg";
    /**
     * The grant_type value for exchanging an authorization code for a token.
     */
    public static final String WX_GRANT_TYPE = "authorization_code";
    /** The WeChat and Weibo web APIs' hosts (settable: a test points them at its stand-in). */
    public static String WX_SERVER = "https://api.weixin.qq.com";
    public static final String AUTHMODEL = "authmodel";
    public static String SINA_SERVER = "https://api.weibo.com";
    public static final String UUID = "uid";
    /**
     * The paths are non-final and are computed once, when the class loads, from
     * AppDelegate.getHttpVersion(). For example, a version of "v1" makes QUERY
     * "/v1/user/third/queryAccount".
     */
    public static class RequestURL {

        public static String QUERY = "/" + AppDelegate.getHttpVersion() + "/user/third/queryAccount";
        public static String BIND = "/" + AppDelegate.getHttpVersion() + "/user/third/bind";
        public static String RELATE = "/" + AppDelegate.getHttpVersion() + "/user/third/relate";
        public static String UNBIND = "/" + AppDelegate.getHttpVersion() + "/user/third/unbind";
    }

    /**
     * Codes are kept as Strings because the login APIs send type as a String parameter. loginType
     * is a key name, not a code.
     */
    public static class LoginType {
        public static final String loginType = "loginType";
        public static final String WeiXin = "1";
        public static final String Sina = "2";
        public static final String qq = "3";
    }

    /**
     * These paths are relative to WX_SERVER; refresh_accessToken_sync concatenates WX_SERVER with
     * REFRESH_TOKEN.
     */
    public static class WeiXin {
        public static final String USERINFO = "/sns/userinfo";
        public static final String AUTH = "/sns/auth";
        public static final String ACCESS_TOKEN = "/sns/oauth2/access_token";
        public static final String REFRESH_TOKEN = "/sns/oauth2/refresh_token";
    }
    public static class Sina {
        public static final String USER_INFO = "/2/users/show.json";
    }
}
