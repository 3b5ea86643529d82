/*
 * Music share payload: adds four music URLs to the base bean's text, image, platform and listener,
 * and HetThirdDelegate.shareMusic hands it to the IShareOperate handler together with the SDK
 * handle for its platform.
 */
package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

public class CommonShareMusic extends CommonShareBaseBean {
    private  String musicUrl;//音乐url地址
    private  String musicDataUrl;// 音乐数据流url地址
    private  String musicLowBandUrl;// 音乐低带宽url地址
    private  String musicLowBandDataUrl;//音乐低带宽数据流url地址

    public CommonShareMusic() {
    }

    /**
     * Fixes the platform at construction; the no-argument form leaves it null until
     * setSharePlatform is called.
     */
    public CommonShareMusic(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String getMusicLowBandUrl() {
        return musicLowBandUrl;
    }

    public void setMusicLowBandUrl(String musicLowBandUrl) {
        this.musicLowBandUrl = musicLowBandUrl;
    }

    public String getMusicLowBandDataUrl() {
        return musicLowBandDataUrl;
    }

    public void setMusicLowBandDataUrl(String musicLowBandDataUrl) {
        this.musicLowBandDataUrl = musicLowBandDataUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicDataUrl() {
        return musicDataUrl;
    }

    public void setMusicDataUrl(String musicDataUrl) {
        this.musicDataUrl = musicDataUrl;
    }

    /**
     * Prints only the four music URLs, so two beans differing only in base fields such as title
     * print the same text.
     */
    @Override
    public String toString() {
        return "CommonShareMusic{" +
                "musicUrl='" + musicUrl + '\'' +
                ", musicDataUrl='" + musicDataUrl + '\'' +
                ", musicLowBandUrl='" + musicLowBandUrl + '\'' +
                ", musicLowBandDataUrl='" + musicLowBandDataUrl + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields, including platform and listener, must match before the URLs are compared at
        // all.
        if (!super.equals(o)) return false;

        CommonShareMusic that = (CommonShareMusic) o;

        // Each URL pair matches when both are null or equal by String.equals.
        if (musicUrl != null ? !musicUrl.equals(that.musicUrl) : that.musicUrl != null)
            return false;
        if (musicDataUrl != null ? !musicDataUrl.equals(that.musicDataUrl) : that.musicDataUrl != null)
            return false;
        if (musicLowBandUrl != null ? !musicLowBandUrl.equals(that.musicLowBandUrl) : that.musicLowBandUrl != null)
            return false;
        return musicLowBandDataUrl != null ? musicLowBandDataUrl.equals(that.musicLowBandDataUrl) : that.musicLowBandDataUrl == null;
    }

    @Override
    public int hashCode() {
        // Seeded with the base hash so base fields and URLs both count; with every field null the
        // base gives 0 and each URL step keeps 31 * 0 + 0 = 0.
        int result = super.hashCode();
        result = 31 * result + (musicUrl != null ? musicUrl.hashCode() : 0);
        result = 31 * result + (musicDataUrl != null ? musicDataUrl.hashCode() : 0);
        result = 31 * result + (musicLowBandUrl != null ? musicLowBandUrl.hashCode() : 0);
        result = 31 * result + (musicLowBandDataUrl != null ? musicLowBandDataUrl.hashCode() : 0);
        return result;
    }
}
