/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.ImageObject (see BaseMediaObject).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
