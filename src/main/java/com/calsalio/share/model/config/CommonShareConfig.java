/*
 * Holds five flags, one per share target (QQ, QZone, WeChat, Moments, Weibo), that the share sheet
 * reads. Each is a plain boolean with its own getter and setter, independent of the others.
 */
package com.calsalio.share.model.config;

/**
 * Which targets the share sheet shows; each starts shown, as in ShareConfigBean.
 */
public class CommonShareConfig {
    /**
     * Each flag starts as true here, so a new config lists every target until a setter turns one
     * off.
     */
    private boolean showQQ = true;
    private boolean showQQZone = true;
    private boolean showWeChat = true;
    private boolean showWechatMoments = true;
    private boolean showWeibo = true;

    public boolean isShowQQ() {
        return showQQ;
    }

    public void setShowQQ(boolean showQQ) {
        this.showQQ = showQQ;
    }

    public boolean isShowQQZone() {
        return showQQZone;
    }

    public void setShowQQZone(boolean showQQZone) {
        this.showQQZone = showQQZone;
    }

    public boolean isShowWeChat() {
        return showWeChat;
    }

    public void setShowWeChat(boolean showWeChat) {
        this.showWeChat = showWeChat;
    }

    public boolean isShowWechatMoments() {
        return showWechatMoments;
    }

    public void setShowWechatMoments(boolean showWechatMoments) {
        this.showWechatMoments = showWechatMoments;
    }

    public boolean isShowWeibo() {
        return showWeibo;
    }

    public void setShowWeibo(boolean showWeibo) {
        this.showWeibo = showWeibo;
    }
}
