/*
 * Singleton that drives ArcSoft face engines from camera preview frames and turns them into one
 * extracted face feature per tracked face. activeFace must run first: it activates the SDK online
 * and sets isActive, and initFaceEngine and detectFace do nothing useful until then.
 * initFaceEngine builds a tracking engine and an extraction engine and wraps them in a FaceHelper.
 * detectFace feeds each frame to that helper and asks for features on tracked faces. The shared
 * faceListener then records each request's outcome in two maps keyed by track id and reports to
 * the listener last passed to detectFace. onDestroy releases the engines and saves the tracked
 * face count.
 */
package com.calsalio.arcsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.calsalio.arcsdk.face.FaceHelper;
import com.calsalio.arcsdk.face.FaceListener;
import com.calsalio.arcsdk.face.RequestFeatureStatus;
import com.calsalio.arcsdk.model.FacePreviewInfo;
import com.calsalio.arcsdk.util.ConfigUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceManager {
    /**
     * Passed as the maximum face count to both engine inits, so each engine handles at most one
     * face.
     */
    private static final int MAX_DETECT_NUM = 1;
    private static final String TAG = "FaceManager";
    private Context context;
    /**
     * Track id to the number of failed extractions in a row; set back to 0 once the count passes
     * MAX_RETRY_TIME.
     */
    private ConcurrentHashMap<Integer, Integer> extractErrorRetryMap;
    /**
     * Replaced on every detectFace call, so results of requests still in flight go to the newest
     * listener, not the one that started them.
     */
    private FaceFetureExtractListener faceFetureExtractListener;
    private FaceHelper faceHelper;
    /**
     * Stays -1 until the extraction engine is initialised; onDestroy calls unInit only when this
     * is 0.
     */
    private int frInitCode;
    private boolean isActive;
    /**
     * Preview size from the previous initFaceEngine call, kept only to decide whether the engines
     * must be rebuilt.
     */
    private int lastPreviewHeight;
    private int lastPreviewWidth;
    private int preViewHeight;
    private int preViewWidth;
    private int ftInitCode = -1;
    private FaceEngine ftEngine = null;
    private FaceEngine frEngine = null;
    /**
     * Track id to RequestFeatureStatus. detectFace reads it so it does not stack requests on one
     * track, and faceListener writes each outcome.
     */
    private ConcurrentHashMap<Integer, Integer> requestFeatureStatusMap = new ConcurrentHashMap<>();
    /**
     * FaceHelper calls this with extraction results; liveness results are ignored.
     */
    private final FaceListener faceListener = new FaceListener() {
        @Override
        public void onFaceLivenessInfoGet(LivenessInfo livenessInfo, Integer requestId, Integer errorCode) {
        }

        @Override
        public void onFaceFeatureInfoGet(FaceFeature faceFeature, Integer requestId, Integer errorCode) {
            if (faceFeature != null) {
                FaceManager.this.requestFeatureStatusMap.put(requestId, RequestFeatureStatus.SUCCEED);
                if (FaceManager.this.faceFetureExtractListener != null) {
                    FaceManager.this.faceFetureExtractListener.onSuccess(faceFeature);
                }
                return;
            }
            // The counter is incremented before the check: with MAX_RETRY_TIME 3, failures one to
            // three mark the track TO_RETRY, and the fourth (count 4 > 3) resets the count, marks
            // FAILED and reports onFaile.
            if (FaceManager.this.increaseAndGetValue(FaceManager.this.extractErrorRetryMap, requestId) > MAX_RETRY_TIME) {
                FaceManager.this.extractErrorRetryMap.put(requestId, 0);
                String msg = "ExtractCode:" + errorCode;
                // Error code 81925 gets a fixed message instead of the generic text; a null code
                // gives "ExtractCode:null".
                if (errorCode != null && errorCode.intValue() == 81925) {
                    msg = "人脸置信度低";
                }
                FaceManager.this.requestFeatureStatusMap.put(requestId, RequestFeatureStatus.FAILED);
                if (FaceManager.this.faceFetureExtractListener != null) {
                    FaceManager.this.faceFetureExtractListener.onFaile(msg);
                    return;
                }
                return;
            }
            // TO_RETRY is not SEARCHING, so the next detectFace call that sees this track sends a
            // new request.
            FaceManager.this.requestFeatureStatusMap.put(requestId, RequestFeatureStatus.TO_RETRY);
        }

        @Override
        public void onFail(Exception e) {
            if (FaceManager.this.faceFetureExtractListener != null) {
                FaceManager.this.faceFetureExtractListener.onFaile(e.getMessage());
            }
        }
    };
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile FaceManager instance = null;
    private static final int MAX_RETRY_TIME = 3;
    private static final String[] LIBRARIES = {"libarcsoft_face_engine.so", "libarcsoft_face.so", "libarcsoft_image_util.so"};

    private FaceManager(Context context) {
        this.isActive = false;
        this.lastPreviewWidth = 0;
        this.lastPreviewHeight = 0;
        this.preViewWidth = 0;
        this.preViewHeight = 0;
        this.frInitCode = -1;
        this.faceHelper = null;
        this.extractErrorRetryMap = new ConcurrentHashMap<>();
        this.context = context;
        this.faceFetureExtractListener = null;
    }

    /**
     * Only the context from the first call is stored; contexts passed to later calls are ignored.
     */
    public static FaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FaceManager.class) {
                if (instance == null) {
                    instance = new FaceManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Throws at once on an empty appId or sdkKey or a null context. Otherwise it returns
     * immediately while activateOnline runs on a new single-thread executor.
     */
    public void activeFace(final String appId, final String sdkKey, final ActiveListener activeListener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sdkKey)) {
            throw new IllegalArgumentException("appId or sdkKey is empty");
        }
        if (this.context == null) {
            throw new RuntimeException("context is null");
        }
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                final int activeCode = FaceEngine.activeOnline(FaceManager.this.context, appId, sdkKey);
                // The result reaches the UI thread only through an Activity; with any other
                // context isActive stays as it was and the listener is never called.
                if (FaceManager.this.context instanceof Activity) {
                    ((Activity) FaceManager.this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activeListener != null) {
                                boolean success;
                                int i = activeCode;
                                // 90114 means the engine was already activated
                                if (i == 0 || i == 90114) {
                                    success = true;
                                    FaceManager.this.isActive = true;
                                } else {
                                    FaceManager.this.isActive = false;
                                    success = false;
                                }
                                activeListener.onActive(activeCode, success, success ? "激活成功" : "激活失败");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Lists the app's native library directory and returns true only if it holds every given file
     * name; a missing or empty directory gives false.
     */
    private boolean checkSoFile(String[] libraries) {
        File[] files = new File(this.context.getApplicationInfo().nativeLibraryDir).listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        List<String> libraryNames = new ArrayList<>();
        for (File file : files) {
            libraryNames.add(file.getName());
        }
        boolean exists = true;
        for (String library : libraries) {
            // &= keeps the result false once any name is missing.
            exists &= libraryNames.contains(library);
        }
        return exists;
    }

    /**
     * Returns false if activation has not succeeded or either engine fails to init, and true when
     * a usable helper exists.
     */
    public boolean initFaceEngine(int previewWidth, int previewHeight) {
        if (!this.isActive) {
            return false;
        }
        // Shifting sizes on every call means a call with 640x480 followed by another 640x480 call
        // skips the rebuild, and a later 1280x720 call rebuilds.
        this.lastPreviewWidth = this.preViewWidth;
        this.lastPreviewHeight = this.preViewHeight;
        this.preViewWidth = previewWidth;
        this.preViewHeight = previewHeight;
        // Engines are rebuilt only on first use or when the preview size changes
        if (this.faceHelper == null || this.lastPreviewWidth != previewWidth || this.lastPreviewHeight != previewHeight) {
            // The old helper's tracked face count carries over so track ids keep counting after a
            // rebuild. On the first build the count comes from ConfigUtil, where onDestroy stores
            // it.
            Integer trackedFaceCount = null;
            if (this.faceHelper != null) {
                trackedFaceCount = this.faceHelper.getTrackedFaceCount();
                this.faceHelper.release();
            }
            this.ftEngine = new FaceEngine();
            // The tracking engine runs in video mode across preview frames; the extraction engine
            // below runs in image mode on single frames.
            this.ftInitCode = this.ftEngine.init(this.context, DetectMode.ASF_DETECT_MODE_VIDEO, DetectFaceOrientPriority.ASF_OP_ALL_OUT, 16, MAX_DETECT_NUM, 1);
            this.frEngine = new FaceEngine();
            this.frInitCode = this.frEngine.init(this.context, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY, 16, MAX_DETECT_NUM, 4);
            if (this.ftInitCode != 0 || this.frInitCode != 0) {
                Log.e(TAG, "初始化人脸识别引擎失败");
                return false;
            }
            // A queue size of 1 lets the helper hold one pending extraction at a time.
            this.faceHelper = new FaceHelper.Builder().ftEngine(this.ftEngine).frEngine(this.frEngine).frQueueSize(1).previewSize(this.preViewWidth, this.preViewHeight).faceListener(this.faceListener).trackedFaceCount(trackedFaceCount == null ? ConfigUtil.getTrackedFaceCount(this.context) : trackedFaceCount.intValue()).build();
        }
        return true;
    }

    /**
     * Every outcome for this frame is reported through the given listener, which may get several
     * onFaile calls in one call. Successes come later through faceListener.
     */
    public void detectFace(byte[] frame, FaceFetureExtractListener faceFetureExtractListener) {
        this.faceFetureExtractListener = faceFetureExtractListener;
        // Either activeFace has not succeeded or initFaceEngine has not built a helper.
        if (!this.isActive || this.faceHelper == null) {
            Log.e("features", "---------isActive:" + this.isActive + "---------faceHelper:" + this.faceHelper);
            if (faceFetureExtractListener != null) {
                faceFetureExtractListener.onFaile("对象为空");
                return;
            }
            return;
        }
        List<FacePreviewInfo> facePreviewInfos = this.faceHelper.onPreviewFrame(frame);
        Log.e("features", "----------facePreviewInfos-----------------" + facePreviewInfos);
        // A zero preview size is reported the same way as a frame with no face.
        if (facePreviewInfos == null || facePreviewInfos.size() <= 0 || this.preViewWidth == 0 || this.preViewHeight == 0) {
            if (faceFetureExtractListener != null) {
                faceFetureExtractListener.onFaile("未检测到人脸...");
                return;
            }
            return;
        }
        for (int i = 0; i < facePreviewInfos.size(); i++) {
            // A track whose request is still running (status 0) is reported as failed with no new
            // request. Any other status, including 1 and 3 (to retry), is reset to 0 and requested
            // again.
            Integer status = this.requestFeatureStatusMap.get(facePreviewInfos.get(i).getTrackId());
            if (status != null && status.intValue() == RequestFeatureStatus.SEARCHING) {
                if (faceFetureExtractListener != null) {
                    faceFetureExtractListener.onFaile("status 异常" + status);
                }
            } else {
                this.requestFeatureStatusMap.put(facePreviewInfos.get(i).getTrackId(), RequestFeatureStatus.SEARCHING);
                // The frame is passed as BGR24 at the stored preview size, so its bytes must match
                // that layout and size.
                this.faceHelper.requestFaceFeature(frame, facePreviewInfos.get(i).getFaceInfo(), this.preViewWidth, this.preViewHeight, FaceEngine.CP_PAF_BGR24, facePreviewInfos.get(i).getTrackId());
            }
        }
    }

    /**
     * Stores and returns the incremented count, starting from 1 for an absent key, so the first
     * call for track 5 stores and returns 1. A null map gives 0 and stores nothing.
     */
    private int increaseAndGetValue(Map<Integer, Integer> countMap, int key) {
        if (countMap == null) {
            return 0;
        }
        Integer value = countMap.get(key);
        int newValue = (value == null ? 0 : value.intValue()) + 1;
        countMap.put(key, newValue);
        return newValue;
    }

    /**
     * Leaves isActive set, and faceHelper ends up null, so a later initFaceEngine call rebuilds
     * both engines.
     */
    public void onDestroy() {
        if (this.ftInitCode == 0 && this.ftEngine != null) {
            synchronized (this.ftEngine) {
                Log.i(TAG, "unInitEngine: " + this.ftEngine.unInit());
            }
        }
        if (this.frInitCode == 0 && this.frEngine != null) {
            synchronized (this.frEngine) {
                Log.i(TAG, "unInitEngine: " + this.frEngine.unInit());
            }
        }
        FaceHelper faceHelper = this.faceHelper;
        if (faceHelper != null) {
            // Saved so the next helper built by initFaceEngine continues from the same tracked
            // face count.
            ConfigUtil.setTrackedFaceCount(this.context, faceHelper.getTrackedFaceCount());
            this.faceHelper.release();
            this.faceHelper = null;
        }
    }
}
