package com.calsalio.share.model.config;

/**
 * WeChat's settings (one row of table WXShareModel): the order ids of WeChat and Moments in the
 * share grid, whether each is shown, and WeChat sign-in with its place.
 */
public class WXShareModel {
    private String wxOrderId;
    private String momentsOrderId;
    private boolean doShare;
    private boolean doMomentsShare;
    private boolean doLogin;
    private String wxLoginId;

    public String getWxOrderId() {
        return wxOrderId;
    }

    public void setWxOrderId(String wxOrderId) {
        this.wxOrderId = wxOrderId;
    }

    public String getMomentsOrderId() {
        return momentsOrderId;
    }

    public void setMomentsOrderId(String momentsOrderId) {
        this.momentsOrderId = momentsOrderId;
    }

    public boolean isDoShare() {
        return doShare;
    }

    public void setDoShare(boolean doShare) {
        this.doShare = doShare;
    }

    public boolean isDoMomentsShare() {
        return doMomentsShare;
    }

    public void setDoMomentsShare(boolean doMomentsShare) {
        this.doMomentsShare = doMomentsShare;
    }

    public boolean isDoLogin() {
        return doLogin;
    }

    public void setDoLogin(boolean doLogin) {
        this.doLogin = doLogin;
    }

    public String getWxLoginId() {
        return wxLoginId;
    }

    public void setWxLoginId(String wxLoginId) {
        this.wxLoginId = wxLoginId;
    }
}
