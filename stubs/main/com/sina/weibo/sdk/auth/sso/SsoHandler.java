/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (that API is not
 * served by any registry): Weibo sign-in. Weibo is not on the machine, so authorize answers as its
 * sign-in would, on the main thread, with the outcome WeiboShareSDK.RESULT names: SUCCESS gives a
 * new token for a uid made from the app key, CANCEL and FAILURE the other two answers.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final int result = WeiboShareSDK.RESULT;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == WeiboShareSDK.SUCCESS) {
                    Bundle values = new Bundle();
                    values.putString("uid", UUID.nameUUIDFromBytes(String.valueOf(authInfo.getAppKey()).getBytes()).toString());
                    values.putString("access_token", UUID.randomUUID().toString());
                    values.putString("expires_in", "86400");
                    listener.onComplete(values);
                } else if (result == WeiboShareSDK.CANCEL) {
                    listener.onCancel();
                } else {
                    listener.onWeiboException(new WeiboException("Weibo sign-in failed"));
                }
            }
        });
    }

    /**
     * Sign-in answers through the listener here, so no activity result of Weibo's comes back.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
