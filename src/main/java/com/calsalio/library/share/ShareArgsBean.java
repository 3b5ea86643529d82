/*
 * Holds the app keys for three share targets (WeChat, Sina Weibo, QQ) in one serializable value
 * that is built by chaining calls. Each of weixin, sinaWeibo and QQ assigns its whole group of
 * fields and returns the same instance, so the calls can come in any order. A group that is never
 * set stays null, and the getters hand back single fields.
 */
package com.calsalio.library.share;

import java.io.Serializable;

public class ShareArgsBean implements Serializable {
    private String wXAppId;
    private String wXAppSecret;

    private String sinaAppKey;
    private String sinaAppSecret;
    private String sinaRedirectUrl;

    private String qqAppId;
    private String qqAppSecret;


    public String getwXAppId() {
        return wXAppId;
    }

    /**
     * Both WeChat values are overwritten together, so a second call replaces the pair rather than
     * merging with it.
     */
    public ShareArgsBean weixin(String wXAppId, String wXAppSecret) {
        this.wXAppId = wXAppId;
        this.wXAppSecret = wXAppSecret;
        return this;
    }

    public String getwXAppSecret() {
        return wXAppSecret;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    /**
     * Sina takes three values, and all three are replaced at once, redirect URL included.
     */
    public ShareArgsBean sinaWeibo(String sinaAppKey, String sinaAppSecret, String sinaRedirectUrl) {
        this.sinaAppKey = sinaAppKey;
        this.sinaAppSecret = sinaAppSecret;
        this.sinaRedirectUrl = sinaRedirectUrl;
        return this;
    }

    public String getSinaAppSecret() {
        return sinaAppSecret;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getQqAppId() {
        return qqAppId;

    }

    /**
     * Returns this, like the other two, so a full setup can be written as one chain, for example
     * new ShareArgsBean().weixin(a, b).QQ(c, d).
     */
    public ShareArgsBean QQ(String qqAppId, String qqAppSecret) {
        this.qqAppId = qqAppId;
        this.qqAppSecret = qqAppSecret;
        return this;
    }

    public String getQqAppSecret() {
        return qqAppSecret;

    }

    @Override
    public String toString() {
        // A field that was never set prints as the text null.
        return "ShareArgsBean{" +
                "wXAppId='" + wXAppId + '\'' +
                ", wXAppSecret='" + wXAppSecret + '\'' +
                ", sinaAppKey='" + sinaAppKey + '\'' +
                ", sinaAppSecret='" + sinaAppSecret + '\'' +
                ", sinaRedirectUrl='" + sinaRedirectUrl + '\'' +
                ", qqAppId='" + qqAppId + '\'' +
                ", qqAppSecret='" + qqAppSecret + '\'' +
                '}';
    }
}
