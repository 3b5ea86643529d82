/*
 * Stand-in for com.arcsoft.face.enums.DetectFaceOrientPriority of ArcSoft's face engine.
 */
package com.arcsoft.face.enums;

public enum DetectFaceOrientPriority {
    ASF_OP_ALL_OUT,
    ASF_OP_0_ONLY
}
