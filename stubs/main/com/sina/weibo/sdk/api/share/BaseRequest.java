/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseRequest (see IWeiboShareAPI).
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
