/*
 * Stand-in for com.arcsoft.face.LivenessInfo of ArcSoft's face engine: a liveness result. The app
 * only names the type; the stand-in engine computes no liveness.
 */
package com.arcsoft.face;

public class LivenessInfo {
}
