/*
 * Base share payload extended by the concrete share beans: it carries the text, link, image, the
 * CommonSharePlatform that HetThirdDelegate uses to pick an SDK handle, and the listener that
 * receives failures. The platform can be fixed in the constructor or set later. equals, hashCode
 * and toString cover all eight fields, and CommonShareMusic builds its own versions on top of
 * them.
 */
package com.calsalio.share.model;

import android.graphics.Bitmap;

import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;

import java.io.Serializable;

/**
 * 分享的第三方分享的model类
 */
public abstract class CommonShareBaseBean implements Serializable {
    private String title;
    private String description;
    private String appName;
    private String targetUrl;
    private String imgUrl;
    private Bitmap bm;
    /**
     * Read by HetThirdDelegate through getSharePlatform to choose the SDK handle; the no-argument
     * constructor leaves it null, which makes that lookup return null.
     */
    private CommonSharePlatform sharePlatform;
    /**
     * Result callback; HetThirdDelegate.shareWXMiniProgram reports a failed bitmap check to it, so
     * it must be set before that path runs.
     */
    private ICommonShareListener uiListener;

    public CommonShareBaseBean() {
    }

    public CommonShareBaseBean(CommonSharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public ICommonShareListener getUiListener() {
        return uiListener;
    }

    public void setUiListener(ICommonShareListener uiListener) {
        this.uiListener = uiListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Bitmap getBm() {
        return bm;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }

    public CommonSharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(CommonSharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    /**
     * Includes the bitmap and listener through their own toString; HetThirdDelegate.shareTextOnly
     * writes this text to the log.
     */
    @Override
    public String toString() {
        return "CommonShareBaseBean{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", appName='" + appName + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", bm=" + bm +
                ", sharePlatform=" + sharePlatform +
                ", uiListener=" + uiListener +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so two different subclasses never compare equal
        // even when all shared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        CommonShareBaseBean that = (CommonShareBaseBean) o;

        // Each field pair is equal when both are null or equals() holds; the platform alone is
        // compared with ==.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (targetUrl != null ? !targetUrl.equals(that.targetUrl) : that.targetUrl != null)
            return false;
        if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) return false;
        if (bm != null ? !bm.equals(that.bm) : that.bm != null) return false;
        if (sharePlatform != that.sharePlatform) return false;
        return uiListener != null ? uiListener.equals(that.uiListener) : that.uiListener == null;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals with the 31-multiplier scheme, null counting as
        // 0; a bean with every field null hashes to 0, and equal beans always get equal hashes.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (targetUrl != null ? targetUrl.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (bm != null ? bm.hashCode() : 0);
        result = 31 * result + (sharePlatform != null ? sharePlatform.hashCode() : 0);
        result = 31 * result + (uiListener != null ? uiListener.hashCode() : 0);
        return result;
    }
}
