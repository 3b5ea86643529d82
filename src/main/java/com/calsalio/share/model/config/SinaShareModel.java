package com.calsalio.share.model.config;

/**
 * Weibo's settings (one row of table SinaSHareModel): its order id in the share grid, whether it
 * is shown, and Weibo sign-in with its place.
 */
public class SinaShareModel {
    private String shareId;
    private boolean doShare;
    private boolean doLogin;
    private String sinaLoginId;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public boolean isDoShare() {
        return doShare;
    }

    public void setDoShare(boolean doShare) {
        this.doShare = doShare;
    }

    public boolean isDoLogin() {
        return doLogin;
    }

    public void setDoLogin(boolean doLogin) {
        this.doLogin = doLogin;
    }

    public String getSinaLoginId() {
        return sinaLoginId;
    }

    public void setSinaLoginId(String sinaLoginId) {
        this.sinaLoginId = sinaLoginId;
    }
}
