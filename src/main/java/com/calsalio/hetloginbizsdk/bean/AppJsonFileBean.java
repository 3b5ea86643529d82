/*
 * Plain data holder for a file entry: its URL, an integer version and an integer isForeign value,
 * with getters and setters that do no checks.
 */
package com.calsalio.hetloginbizsdk.bean;

/**
 * @name com.calsalio.hetloginbizsdk.bean
 * @class name：AppJsonFileBean
 * @class describe:  返回的文件版本信息
 */
public class AppJsonFileBean {

    private String fileUrl;

    private int fileVersion;

    /**
     * Kept as an int rather than a boolean; its values are not checked here.
     */
    private int isForeign;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public int getIsForeign() {
        return isForeign;
    }

    public void setIsForeign(int isForeign) {
        this.isForeign = isForeign;
    }

}
