/*
 * Request paths for account login and logout, each prefixed by the HTTP version.
 */
package com.calsalio.basic.constact;

import com.calsalio.basic.AppDelegate;

/**
 * Paths of the basic account requests.
 */
public class ComParamContact {
    public static class Login {
        /**
         * Computed once, when the class is first used; a later change of the version is not seen.
         */
        public static final String PATH = "/" + AppDelegate.getHttpVersion() + "/account/login";
    }

    public static class Loginout {
        public static final String PATH = "/" + AppDelegate.getHttpVersion() + "/account/logout";
    }
}
