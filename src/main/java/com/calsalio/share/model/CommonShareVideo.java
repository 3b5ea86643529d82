package com.calsalio.share.model;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * A video: its address, with the title, description and a thumbnail.
 */
public class CommonShareVideo extends CommonShareBaseBean {
    private String videoUrl;

    public CommonShareVideo() {
    }

    public CommonShareVideo(CommonSharePlatform sharePlatform) {
        super(sharePlatform);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
