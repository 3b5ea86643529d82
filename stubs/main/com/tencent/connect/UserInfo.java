/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.UserInfo (see Tencent): the signed-in
 * user's profile, answered with the outcome Tencent.RESULT names; PROFILE is the profile QQ holds (a
 * setting a test may change).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public static String PROFILE = "{\"nickname\":\"QQ user\",\"gender\":\"男\",\"figureurl_qq_2\":\"\"}";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token.getAccessToken() == null) {
            listener.onError(new UiError(-3, "not signed in", null));
            return;
        }
        try {
            Tencent.answer(listener, new JSONObject(PROFILE));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
