/*
 * Stand-in for com.garvano.usblite.param.DTFrameStreamBean: one frame of the stream.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param;

public class DTFrameStreamBean {
    public enum IMAGE_TYPE {
        RGB, IR, DEPTH
    }

    private final IMAGE_TYPE imageType;
    private final int frameIndex;
    private final byte[] data;

    public DTFrameStreamBean(IMAGE_TYPE imageType, int frameIndex, byte[] data) {
        this.imageType = imageType;
        this.frameIndex = frameIndex;
        this.data = data;
    }

    public IMAGE_TYPE getImageType() {
        return imageType;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public byte[] getData() {
        return data;
    }
}
