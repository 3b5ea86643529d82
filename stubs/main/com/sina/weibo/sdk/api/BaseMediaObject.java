/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.BaseMediaObject (see
 * com.sina.weibo.sdk.api.share.IWeiboShareAPI): the shared item and its thumbnail.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
