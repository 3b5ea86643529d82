/*
 * Stand-in for com.arcsoft.face.enums.DetectMode of ArcSoft's face engine.
 */
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO,
    ASF_DETECT_MODE_IMAGE
}
