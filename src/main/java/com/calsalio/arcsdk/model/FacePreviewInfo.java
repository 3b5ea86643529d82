package com.calsalio.arcsdk.model;

import com.arcsoft.face.FaceInfo;

/**
 * A face found in a preview frame, with the track id it is followed under.
 */
public class FacePreviewInfo {
    private final FaceInfo faceInfo;
    private final int trackId;

    public FacePreviewInfo(FaceInfo faceInfo, int trackId) {
        this.faceInfo = faceInfo;
        this.trackId = trackId;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public int getTrackId() {
        return trackId;
    }
}
