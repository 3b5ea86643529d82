package com.calsalio.basic.data.api.login.model;

import java.io.Serializable;

/**
 * The last account and password that logged in, kept by LoginCache.
 */
public class LoginInfo implements Serializable {
    private final String userName;
    private final String pwd;

    public LoginInfo(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }
}
