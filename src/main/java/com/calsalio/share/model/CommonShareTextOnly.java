package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * Plain text: WeChat sends the content, QQ and Weibo the title and description.
 */
public class CommonShareTextOnly extends CommonShareBaseBean {
    private String content;

    public CommonShareTextOnly() {
    }

    public CommonShareTextOnly(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
