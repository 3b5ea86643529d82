package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * A WeChat mini program: its page for old WeChat versions, its user name and path, and the bitmap shown.
 */
public class CommonShareWXMini extends CommonShareBaseBean {
    private String webpageUrl;
    private String userName;
    private String path;

    public CommonShareWXMini() {
    }

    public CommonShareWXMini(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
