/*
 * Holds the on/off visibility for five share targets. Each flag starts at true, so a fresh bean
 * shows every target, and the chained show methods switch single targets off or back on. The is
 * methods read the flags back, and the bean is serializable so it can be passed along in one
 * piece.
 */
package com.calsalio.library.share.bean;

import java.io.Serializable;

public class ShareConfigBean implements Serializable {
    /**
     * Defaults are true, so only targets that are explicitly set to false end up hidden.
     */
    private boolean isShowWeChat = true;
    private boolean isShowWeibo = true;
    private boolean isShowWechatMoments = true;
    private boolean isShowQQ = true;
    private boolean isShowQQZone = true;

    /**
     * Each show method returns this, so several flags can be set in one chained expression. If the
     * same flag is set twice, the last call wins.
     */
    public ShareConfigBean showQQ(boolean showQQ) {
        isShowQQ = showQQ;
        return this;
    }

    public ShareConfigBean showQQZone(boolean showQQZone) {
        isShowQQZone = showQQZone;
        return this;
    }

    public ShareConfigBean showWechatMoments(boolean showWechatMoments) {
        isShowWechatMoments = showWechatMoments;
        return this;
    }

    public ShareConfigBean showWeChat(boolean showWeChat) {
        isShowWeChat = showWeChat;
        return this;
    }

    public ShareConfigBean showWeibo(boolean showWeibo) {
        isShowWeibo = showWeibo;
        return this;
    }

    /**
     * Reports the stored WeChat flag, which is true unless showWeChat(false) was called.
     */
    public boolean isShowWeChat() {
        return isShowWeChat;
    }

    public boolean isShowWeibo() {
        return isShowWeibo;
    }

    public boolean isShowWechatMoments() {
        return isShowWechatMoments;
    }

    public boolean isShowQQ() {
        return isShowQQ;
    }

    public boolean isShowQQZone() {
        return isShowQQZone;
    }

    @Override
    public String toString() {
        // Prints all five flags.
        return "ShareConfigBean{" +
                "isShowWeChat=" + isShowWeChat +
                ", isShowWeibo=" + isShowWeibo +
                ", isShowWechatMoments=" + isShowWechatMoments +
                ", isShowQQ=" + isShowQQ +
                ", isShowQQZone=" + isShowQQZone +
                '}';
    }
}
