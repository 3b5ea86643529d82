package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * A web page (also picture with text): its address, with the title, description and a thumbnail.
 */
public class CommonShareWebpage extends CommonShareBaseBean {
    private String webpageUrl;

    public CommonShareWebpage() {
    }

    public CommonShareWebpage(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
