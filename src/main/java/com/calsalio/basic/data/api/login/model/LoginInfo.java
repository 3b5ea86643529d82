package com.calsalio.basic.data.api.login.model;

import java.io.Serializable;

/**
 * The last account that logged in, kept by LoginCache, which leaves the password null.
 */
public class LoginInfo implements Serializable {
    private final String userName;
    private final String pwd;

    public LoginInfo(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }
}
