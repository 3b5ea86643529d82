/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse (see
 * IWeiboShareAPI): a share's outcome, errCode 0 shared, 1 cancelled, else failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String transaction;
}
