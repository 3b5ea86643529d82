/*
 * Callback that receives either a failure message or an extracted face feature.
 */
package com.calsalio.arcsdk;

import com.arcsoft.face.FaceFeature;

public interface FaceFetureExtractListener {
    void onFaile(String message);

    void onSuccess(FaceFeature faceFeature);
}
