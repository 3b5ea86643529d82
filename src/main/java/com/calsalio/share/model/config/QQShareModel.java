package com.calsalio.share.model.config;

/**
 * QQ's settings (one row of table QQShareModel): the order ids of QQ and QZone in the share grid,
 * whether each is shown, and QQ sign-in with its place.
 */
public class QQShareModel {
    private String qqOrderId;
    private String qqZoneOrderId;
    private boolean doShare;
    private boolean doQQZoneShare;
    private boolean doQQLogin;
    private String qqLoginId;

    public String getQqOrderId() {
        return qqOrderId;
    }

    public void setQqOrderId(String qqOrderId) {
        this.qqOrderId = qqOrderId;
    }

    public String getQqZoneOrderId() {
        return qqZoneOrderId;
    }

    public void setQqZoneOrderId(String qqZoneOrderId) {
        this.qqZoneOrderId = qqZoneOrderId;
    }

    public boolean isDoShare() {
        return doShare;
    }

    public void setDoShare(boolean doShare) {
        this.doShare = doShare;
    }

    public boolean isDoQQZoneShare() {
        return doQQZoneShare;
    }

    public void setDoQQZoneShare(boolean doQQZoneShare) {
        this.doQQZoneShare = doQQZoneShare;
    }

    public boolean isDoQQLogin() {
        return doQQLogin;
    }

    public void setDoQQLogin(boolean doQQLogin) {
        this.doQQLogin = doQQLogin;
    }

    public String getQqLoginId() {
        return qqLoginId;
    }

    public void setQqLoginId(String qqLoginId) {
        this.qqLoginId = qqLoginId;
    }
}
