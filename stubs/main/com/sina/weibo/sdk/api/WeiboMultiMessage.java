/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.WeiboMultiMessage (see
 * com.sina.weibo.sdk.api.share.IWeiboShareAPI): what a share sends.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
