/*
 * Callbacks that deliver face feature and liveness results, each possibly null and paired with a
 * request id and error code, plus a failure callback.
 */
package com.calsalio.arcsdk.face;

import androidx.annotation.Nullable;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;

public interface FaceListener {
    void onFaceFeatureInfoGet(@Nullable FaceFeature faceFeature, Integer requestId, Integer errorCode);

    void onFaceLivenessInfoGet(@Nullable LivenessInfo livenessInfo, Integer requestId, Integer errorCode);

    void onFail(Exception e);
}
