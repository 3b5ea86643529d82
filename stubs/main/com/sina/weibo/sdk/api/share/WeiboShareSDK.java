/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK (see
 * IWeiboShareAPI): makes the share API and answers it as Weibo would.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class WeiboShareSDK {
    public static final int SUCCESS = 0, CANCEL = 1, FAILURE = 2;
    public static int RESULT = Integer.getInteger("weibo.result", SUCCESS);
    public static BaseRequest lastRequest;
    private static final String ERR_CODE = "_weibo_resp_errcode";

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            private boolean registered;

            @Override
            public boolean registerApp() {
                registered = appKey != null;
                return registered;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
                if (!registered) {
                    return false;
                }
                lastRequest = request;
                if (token == null || token.isEmpty()) {
                    Bundle signedIn = new Bundle();
                    signedIn.putString("uid", UUID.nameUUIDFromBytes(appKey.getBytes()).toString());
                    signedIn.putString("access_token", UUID.randomUUID().toString());
                    signedIn.putString("expires_in", "86400");
                    listener.onComplete(signedIn);
                }
                activity.startActivity(new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(ERR_CODE, RESULT)
                        .putExtra("_weibo_transaction", request.transaction));
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(ERR_CODE, FAILURE);
                response.transaction = intent.getStringExtra("_weibo_transaction");
                handler.onResponse(response);
                return true;
            }
        };
    }
}
