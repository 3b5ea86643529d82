package com.calsalio.basic.data.api.token.model;

import java.io.Serializable;

/**
 * The tokens a login answers with; T is the user type of the app that keeps it.
 */
public class AuthModel<T> implements Serializable {
    private String accessToken;
    private String refreshToken;
    private int loginCount;
    /** A third-party login: 1 when the account existed before (BindAccountActivity). */
    private int first;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public int getFirst() {
        return first;
    }
}
