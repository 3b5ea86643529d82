/*
 * Stand-in for com.arcsoft.face.FaceFeature of ArcSoft's face engine: the feature bytes extracted
 * from one face.
 */
package com.arcsoft.face;

public class FaceFeature {
    private byte[] featureData;

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
