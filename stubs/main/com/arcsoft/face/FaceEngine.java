/*
 * Stand-in for com.arcsoft.face.FaceEngine, ArcSoft's face engine (a vendor jar with native code,
 * not served by any registry, activated against the vendor's licence server). No engine runs here.
 * activeOnline is the licence check: it always refuses, whatever the app id and key.
 * Behind it, for code that starts there (tests), the engine answers from two settings, public
 * static fields: FACES, the face rectangles it finds in every frame (none at start), and
 * EXTRACT_CODE, the code feature extraction answers (0: the feature is the face region's bytes).
 */
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FaceEngine {
    public static final int MOK = 0;
    public static final int ACTIVATION_REFUSED = 90113;
    public static final int CP_PAF_BGR24 = 513;

    public static volatile List<Rect> FACES = new ArrayList<>();
    public static volatile int EXTRACT_CODE = MOK;

    public static int activeOnline(Context context, String appId, String sdkKey) {
        return ACTIVATION_REFUSED;
    }

    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
                    int scale, int maxFaceNum, int combinedMask) {
        return MOK;
    }

    public int unInit() {
        return MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        List<Rect> faces = FACES;
        for (int i = 0; i < faces.size(); i++) {
            faceInfoList.add(new FaceInfo(faces.get(i), i));
        }
        return MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        if (EXTRACT_CODE != MOK) {
            return EXTRACT_CODE;
        }
        Rect face = new Rect(faceInfo.getRect());
        face.intersect(0, 0, width, height);
        ByteArrayOutputStream region = new ByteArrayOutputStream();
        for (int y = face.top; y < face.bottom; y++) {
            region.write(data, (y * width + face.left) * 3, face.width() * 3);
        }
        feature.setFeatureData(region.toByteArray());
        return MOK;
    }
}
