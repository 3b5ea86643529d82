/*
 * Builds every endpoint path from a slash, the version string returned by
 * AppDelegate.getHttpVersion() and a route, grouped into nested classes by feature. These are
 * static finals computed by a method call, so each nested class reads the version once, when it is
 * first initialized, and keeps it. A later change to the version does not update paths already
 * built. If the version is X, Login.LOGIN becomes "/X/account/login".
 */
package com.calsalio.hetloginbizsdk.constant;

import com.calsalio.basic.AppDelegate;

public class HetLoginSDKRequestURL {


    /**
     * Third-party account routes, all under /user/third.
     */
    public static class ThirdAccount{
        public static final String QUERY = "/"+AppDelegate.getHttpVersion()+"/user/third/query";

        public static final String LOGIN = "/"+AppDelegate.getHttpVersion()+"/user/third/login";

        public static final String BIND = "/"+AppDelegate.getHttpVersion()+"/user/third/bind";

        public static final String RELATE_CLIFE = "/"+AppDelegate.getHttpVersion()+"/user/third/relate";

        public static final String UNBIND = "/"+AppDelegate.getHttpVersion()+"/user/third/unbind";

        public static final String LIST_BIND = "/"+AppDelegate.getHttpVersion()+"/user/third/listBind";

        public static final String RELATE_THIRD = "/"+AppDelegate.getHttpVersion()+"/user/third/account/relate";
    }

    /**
     * Routes under /account/bind for getting a code, checking a password and setting the account.
     */
    public static class AccountBind{
        public static final String GET_VERY_CODE = "/"+AppDelegate.getHttpVersion()+"/account/bind/getVeriCode";

        public static final String CHECK_PWD = "/"+AppDelegate.getHttpVersion()+"/account/bind/checkPassword";

        public static final String SET_ACCOUNT = "/"+AppDelegate.getHttpVersion()+"/account/bind/setAccount";
    }

    /**
     * SCAN_QR_CODE is only a prefix, since QrLoginApi appends "/" and the uuid to it, while
     * SCAN_LOGIN is used as it stands.
     */
    public static class QrCode{
        public final static String SCAN_QR_CODE = "/"+AppDelegate.getHttpVersion()+"/account/scanLogin/scanQrcode";
        public final static String SCAN_LOGIN = "/"+AppDelegate.getHttpVersion()+"/account/scanLogin/login";
    }
    /**
     * Login routes directly under /account.
     */
    public static class Login{
        public final static String LOGIN ="/"+ AppDelegate.getHttpVersion()+"/account/login";
        public final static String CHECKPHONE ="/"+ AppDelegate.getHttpVersion()+"/account/checkPhone";
        public final static String GETVERICODE ="/"+ AppDelegate.getHttpVersion()+"/account/getVeriCode";
        public final static String LOGINBYMOBILEPHONE ="/"+ AppDelegate.getHttpVersion()+"/account/loginByMobilePhone";
    }

    /**
     * The last two are the find-password code routes that RegisterFindPwdApi calls.
     */
    public static class Password{

        public final static String UPDATE = "/"+AppDelegate.getHttpVersion()+"/account/password/update";

        public final static String SET_PWD = "/"+AppDelegate.getHttpVersion()+"/account/password/setPwd";

        public final static String SET_NEW_PWD = "/"+AppDelegate.getHttpVersion()+"/account/password/setPassword";

        public final static String FIND_PWD_GET_CODE = "/"+AppDelegate.getHttpVersion()+"/account/password/getVeriCode";

        public final static String FIND_PWD_CHECK_CODE = "/"+AppDelegate.getHttpVersion()+"/account/password/checkVeriCode";
    }

    /**
     * The first two are the registration code routes that RegisterFindPwdApi calls.
     */
    public static class Register{
        public final static String GET_VERY_CODE = "/"+AppDelegate.getHttpVersion()+"/account/register/getVeriCode";

        public final static String CHECK_VERY_CODE = "/"+AppDelegate.getHttpVersion()+"/account/register/checkVeriCode";

        public final static String SET_ACCOUNT = "/"+AppDelegate.getHttpVersion()+"/account/register/setAccount";

    }

    /**
     * Profile and user lookup routes under /user.
     */
    public static class User{

        public final static String UPDATE = "/"+AppDelegate.getHttpVersion()+"/user/update";

        public final static String GET_USER_INFO = "/"+AppDelegate.getHttpVersion()+"/user/get";

        public final static String UPLOAD_AVATAR = "/"+AppDelegate.getHttpVersion()+"/user/uploadAvatar";

        public final static String GET_USER_BY_ACCOUNT = "/"+AppDelegate.getHttpVersion()+"/user/getUserByAccount";

        public final static String SEARCH_BY_KEYWORD = "/"+AppDelegate.getHttpVersion()+"/user/search";

    }

    /**
     * Routes for binding and unbinding push.
     */
    public static class Push{
        public final static String PUSH_BIND = "/"+AppDelegate.getHttpVersion()+"/push/bind";

        public final static String PUSH_UNBIND = "/"+AppDelegate.getHttpVersion()+"/push/unbind";
    }
}
