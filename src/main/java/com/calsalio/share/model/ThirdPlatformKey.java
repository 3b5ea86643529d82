/*
 * Holds one shared set of QQ, Weibo and WeChat app credentials in a single instance created when
 * the class loads. Callers reach it through getInstance, write each value with its setter and read
 * it back with its getter. Each field stays null until its setter runs, and a later setter call
 * replaces the value for every reader.
 */
package com.calsalio.share.model;

/**
 * The platforms' keys, as the last HetThirdDelegate.Builder registered them; the sign-in classes
 * read them here.
 */
public class ThirdPlatformKey {
    /**
     * Built eagerly, so getInstance never returns null and every caller sees the same values.
     */
    private static final ThirdPlatformKey INSTANCE = new ThirdPlatformKey();

    private String qqAppId;
    private String qqAppSecret;
    private String sinaAppKey;
    private String sinaAppSecret;
    private String sinaDirectUrl;
    private String weixinAppId;
    private String weixinAppSecret;

    /**
     * The same object is returned on each call, so a value set anywhere is visible everywhere.
     */
    public static ThirdPlatformKey getInstance() {
        return INSTANCE;
    }

    public String getQQAppId() {
        return qqAppId;
    }

    public void setQQAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public void setQQAppSecret(String qqAppSecret) {
        this.qqAppSecret = qqAppSecret;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public void setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
    }

    public void setSinaAppSecret(String sinaAppSecret) {
        this.sinaAppSecret = sinaAppSecret;
    }

    public String getSinaDirectUrl() {
        return sinaDirectUrl;
    }

    public void setSinaDirectUrl(String sinaDirectUrl) {
        this.sinaDirectUrl = sinaDirectUrl;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    public String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public void setWeixinAppSecret(String weixinAppSecret) {
        this.weixinAppSecret = weixinAppSecret;
    }
}
