package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * Picture with text to QQ: the image addresses (QQ friends take the first, QZone all).
 */
public class CommonSharePicText extends CommonShareBaseBean {
    private String[] imgUrls;

    public CommonSharePicText() {
    }

    public CommonSharePicText(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }
}
