/*
 * Saves a Weibo Oauth2AccessToken's uid, token, refresh token and expiry under four keys of one
 * private preferences file, and rebuilds a token from them. Writing and reading use the same key
 * strings, so renaming one loses tokens already stored under the old name.
 */
package com.calsalio.share.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token between runs, in the preferences file "share_weibo_token".
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "share_weibo_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing, so any earlier saved token stays.
        if (context == null || token == null) {
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new values.
        prefs(context).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putString("refresh_token", token.getRefreshToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }

    /**
     * Never null: with nothing kept, the token is empty and not valid.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // A new token is built on each call, so changing the returned object does not touch what
        // is stored.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences prefs = prefs(context);
        token.setUid(prefs.getString("uid", ""));
        token.setToken(prefs.getString("access_token", ""));
        token.setRefreshToken(prefs.getString("refresh_token", ""));
        // A missing expiry reads as 0.
        token.setExpiresTime(prefs.getLong("expires_time", 0));
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
