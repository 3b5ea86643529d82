/*
 * Runs face detection on preview frames with the tracking engine, and extracts features of single
 * faces with the recognition engine on one worker thread. onPreviewFrame returns a frame's faces
 * on the caller's thread, each with a track id offset by the count given to the builder. It raises
 * trackedFaceCount past the highest id seen, so a later helper built with getTrackedFaceCount
 * continues the numbering. requestFaceFeature queues an extraction and answers through the
 * FaceListener from the worker. Each engine call holds that engine's lock, so callers sharing an
 * engine object run one at a time.
 */
package com.calsalio.arcsdk.face;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.calsalio.arcsdk.model.FacePreviewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Finds faces in preview frames with the tracking engine and extracts their features with the
 * recognition engine on a worker thread. Track ids go on from the count of faces tracked before.
 */
public class FaceHelper {
    private final FaceEngine ftEngine;
    private final FaceEngine frEngine;
    private final int previewWidth;
    private final int previewHeight;
    private final FaceListener faceListener;
    /**
     * The track-id offset, fixed at build; trackedFaceCount starts equal to it and only grows.
     */
    private final int firstTrackId;
    private int trackedFaceCount;
    private final ThreadPoolExecutor frExecutor;

    private FaceHelper(Builder builder) {
        ftEngine = builder.ftEngine;
        frEngine = builder.frEngine;
        previewWidth = builder.previewWidth;
        previewHeight = builder.previewHeight;
        faceListener = builder.faceListener;
        firstTrackId = builder.trackedFaceCount;
        trackedFaceCount = builder.trackedFaceCount;
        // One worker thread with a queue of frQueueSize. With the default 1, one request runs and
        // one waits, and a third arriving then is rejected. A queue size below 1 makes the
        // LinkedBlockingQueue constructor throw IllegalArgumentException.
        frExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(builder.frQueueSize));
    }

    public List<FacePreviewInfo> onPreviewFrame(byte[] frame) {
        List<FaceInfo> faceInfos = new ArrayList<>();
        synchronized (ftEngine) {
            // A failed detection yields an empty list rather than partial faces.
            if (ftEngine.detectFaces(frame, previewWidth, previewHeight, FaceEngine.CP_PAF_BGR24, faceInfos) != FaceEngine.MOK) {
                faceInfos.clear();
            }
        }
        List<FacePreviewInfo> facePreviewInfos = new ArrayList<>();
        for (FaceInfo faceInfo : faceInfos) {
            // Example: built with trackedFaceCount 5, a face with id 2 gets track id 7, and
            // trackedFaceCount becomes at least 8.
            int trackId = firstTrackId + faceInfo.getFaceId();
            trackedFaceCount = Math.max(trackedFaceCount, trackId + 1);
            facePreviewInfos.add(new FacePreviewInfo(faceInfo, trackId));
        }
        return facePreviewInfos;
    }

    /**
     * The result reaches the listener from the worker thread; a request the full queue refuses
     * goes to onFail.
     */
    public void requestFaceFeature(final byte[] frame, final FaceInfo faceInfo, final int width, final int height, final int format, final Integer trackId) {
        try {
            frExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FaceFeature faceFeature = new FaceFeature();
                    int code;
                    synchronized (frEngine) {
                        // The frame, size and format passed to requestFaceFeature describe the
                        // image here, not the preview size.
                        code = frEngine.extractFaceFeature(frame, width, height, format, faceInfo, faceFeature);
                    }
                    // The feature is null when the code is not MOK; the code is passed on either
                    // way.
                    faceListener.onFaceFeatureInfoGet(code == FaceEngine.MOK ? faceFeature : null, trackId, code);
                }
            });
        } catch (RejectedExecutionException e) {
            // Rejection covers a full queue and also any request made after release.
            faceListener.onFail(e);
        }
    }

    public int getTrackedFaceCount() {
        return trackedFaceCount;
    }

    public void release() {
        // shutdownNow interrupts a running extraction and drops queued requests without calling
        // the listener.
        frExecutor.shutdownNow();
    }

    public static final class Builder {
        private FaceEngine ftEngine;
        private FaceEngine frEngine;
        /**
         * The default of 1 keeps at most one extraction waiting.
         */
        private int frQueueSize = 1;
        private int previewWidth;
        private int previewHeight;
        private FaceListener faceListener;
        private int trackedFaceCount;

        public Builder ftEngine(FaceEngine ftEngine) {
            this.ftEngine = ftEngine;
            return this;
        }

        public Builder frEngine(FaceEngine frEngine) {
            this.frEngine = frEngine;
            return this;
        }

        public Builder frQueueSize(int frQueueSize) {
            this.frQueueSize = frQueueSize;
            return this;
        }

        public Builder previewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder faceListener(FaceListener faceListener) {
            this.faceListener = faceListener;
            return this;
        }

        public Builder trackedFaceCount(int trackedFaceCount) {
            this.trackedFaceCount = trackedFaceCount;
            return this;
        }

        public FaceHelper build() {
            return new FaceHelper(this);
        }
    }
}
