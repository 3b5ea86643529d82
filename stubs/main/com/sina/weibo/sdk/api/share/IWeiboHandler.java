/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (see
 * IWeiboShareAPI): who is told a share's outcome.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
