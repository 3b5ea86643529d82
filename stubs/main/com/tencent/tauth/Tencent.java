/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (the vendor's jar is not served by
 * any registry): the members the share and third-login code call. QQ itself is not on the machine,
 * so this answers as QQ would, on the main thread, through the listener given, with the outcome RESULT
 * names: SUCCESS, CANCEL, FAILURE or NOT_INSTALLED (a setting a test chooses; at start the system
 * property qq.result, else SUCCESS). A login is answered at once. A share starts QQ for a result from
 * the activity given, as the SDK does, and is answered when the app hands that activity's result to
 * onActivityResultData (with NOT_INSTALLED, at once). The last share request, the Bundle QQ would
 * get, stays in lastShare; the login's answer carries a new token and an openid made from the app id.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    public static final String SUCCESS = "success", CANCEL = "cancel", FAILURE = "failure", NOT_INSTALLED = "not_installed";
    public static String RESULT = System.getProperty("qq.result", SUCCESS);
    public static Bundle lastShare;
    /** The listener of each share QQ has yet to answer, by its request code (the SDK's own). */
    private static final Map<Integer, IUiListener> SHARING = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("access_token", UUID.randomUUID().toString()).put("expires_in", "7776000")
                    .put("openid", UUID.nameUUIDFromBytes(String.valueOf(token.getAppId()).getBytes()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, answer);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * QQ's answer to a share, the result of the activity that started it: answers that share's
     * listener. Any other result is not QQ's (false).
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener sharing = SHARING.remove(requestCode);
        if (sharing == null) {
            return false;
        }
        answer(sharing, new JSONObject());
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, 10103);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, 10104);
    }

    private static void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        lastShare = params;
        if (NOT_INSTALLED.equals(RESULT)) {
            answer(listener, new JSONObject());
            return;
        }
        SHARING.put(requestCode, listener);
        activity.startActivityForResult(new Intent().setPackage("com.tencent.mobileqq").putExtras(params), requestCode);
    }

    public void releaseResource() {
    }

    /**
     * Answers as QQ would for the outcome RESULT names; shared by UserInfo.
     */
    public static void answer(final IUiListener listener, final Object response) {
        final String result = RESULT;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SUCCESS.equals(result)) {
                    listener.onComplete(response);
                } else if (CANCEL.equals(result)) {
                    listener.onCancel();
                } else if (NOT_INSTALLED.equals(result)) {
                    listener.onError(new UiError(-1, "QQ is not installed", null));
                } else {
                    listener.onError(new UiError(-2, "QQ refused the request", null));
                }
            }
        });
    }
}
