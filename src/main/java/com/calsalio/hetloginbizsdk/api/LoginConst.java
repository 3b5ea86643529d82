/*
 * Holds the request paths for the verification-code and third-party login endpoints, each prefixed
 * with the HTTP version from AppDelegate.
 */
package com.calsalio.hetloginbizsdk.api;

import com.calsalio.basic.AppDelegate;

public class LoginConst {

    public static class PATH {


        /**
         * Read once, when PATH is initialized, so a version of v1 gives /v1/account/getVeriCode.
         */
        public static String GETVERICODE = "/" + AppDelegate.getHttpVersion() + "/account/getVeriCode";
        public static String CHECKVERICODE = "/" + AppDelegate.getHttpVersion() + "/account/checkVeriCode";
        public static String LOGIN = "/" + AppDelegate.getHttpVersion() + "/user/third/login";

    }

}
