/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (that API is not
 * served by any registry; the served Weibo SDK has another one): the members the share code calls.
 * Weibo itself is not on the machine, so sendRequest answers as Weibo would: it keeps the request in
 * lastRequest, first signs in (listener.onComplete with a new token) when no token is given, then
 * sends the sending activity the response intent that handleWeiboResponse reads, with the outcome
 * WeiboShareSDK.RESULT names (a setting a test chooses: SUCCESS, CANCEL or FAILURE; at start the
 * system property weibo.result, else SUCCESS). Without the Weibo app, Weibo shares through its web
 * page, so there is no "not installed" outcome.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
