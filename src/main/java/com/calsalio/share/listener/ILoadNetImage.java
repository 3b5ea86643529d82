package com.calsalio.share.listener;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.BaseMediaObject;

/**
 * An image load's outcome, with the Weibo object it was loaded for.
 */
public interface ILoadNetImage {
    void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject);

    void loadImageFailure();
}
