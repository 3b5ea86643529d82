/*
 * Drives FaceManager on Robolectric against a FaceEngine whose detected faces and
 * feature-extraction code are set through its static fields, recording every listener call as a
 * string in order. One test shows that a refused activation makes a later detection fail. The
 * other marks the manager active and detects one face whose extraction keeps failing: three
 * attempts stay silent, and the fourth reports low confidence. setUp clears the singleton so each
 * test gets a fresh manager, and tearDown restores the engine's defaults.
 */
package com.calsalio.arcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FaceManagerTest {
    /**
     * Copy-on-write, so the test thread can read the list while other threads add to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final FaceFetureExtractListener extractListener = new FaceFetureExtractListener() {
        @Override
        public void onFaile(String message) {
            heard.add("failed " + message);
        }

        @Override
        public void onSuccess(FaceFeature faceFeature) {
            heard.add("feature");
        }
    };
    private FaceManager faceManager;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FaceManager.class, "instance", null);
        faceManager = FaceManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        FaceEngine.FACES = List.of();
        FaceEngine.EXTRACT_CODE = FaceEngine.MOK;
    }

    @Test
    public void activationIsRefusedAndDetectionThenFails() throws InterruptedException {
        faceManager.activeFace("app id", "sdk key", (code, success, message) -> heard.add(code + " " + success + " " + message));
        Await.until(() -> heard.size() == 1);

        faceManager.detectFace(new byte[480 * 768 * 3], extractListener);

        assertEquals(List.of(FaceEngine.ACTIVATION_REFUSED + " false 激活失败", "failed 对象为空"), heard);
    }

    /**
     * Begins behind the licence check: the manager is marked active as a refused activation never
     * does.
     */
    @Test
    public void aFaceIsRetriedThreeTimesThenGivenUp() throws InterruptedException {
        ReflectionHelpers.setField(faceManager, "isActive", true);
        FaceEngine.FACES = List.of(new Rect(0, 0, 2, 2));
        FaceEngine.EXTRACT_CODE = 81925;
        // Sizes the engine for a 4 by 4 frame, matching the 4 * 4 * 3 byte frames passed below.
        assertTrue(faceManager.initFaceEngine(4, 4));
        Map<Integer, Integer> status = ReflectionHelpers.getField(faceManager, "requestFeatureStatusMap");

        for (int i = 0; i < 3; i++) {
            faceManager.detectFace(new byte[4 * 4 * 3], extractListener);
            // Waits until the status map's entry for key 0 is no longer 0, so each attempt is
            // handled before the next is sent.
            Await.until(() -> status.get(0) != 0);
        }
        assertEquals(List.of(), heard);
        faceManager.detectFace(new byte[4 * 4 * 3], extractListener);
        Await.until(() -> heard.size() == 1);

        assertEquals(List.of("failed 人脸置信度低"), heard);
    }
}
