package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * One picture, as imgUrl (a web or local path) or as the bitmap.
 */
public class CommonShareImage extends CommonShareBaseBean {
    public CommonShareImage() {
    }

    public CommonShareImage(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }
}
