/*
 * Stand-in for com.arcsoft.face.FaceInfo of ArcSoft's face engine: one face found in a frame, its
 * rectangle and the id the engine tracks it under.
 */
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    private final Rect rect;
    private final int faceId;

    public FaceInfo(Rect rect, int faceId) {
        this.rect = rect;
        this.faceId = faceId;
    }

    public Rect getRect() {
        return rect;
    }

    public int getFaceId() {
        return faceId;
    }
}
