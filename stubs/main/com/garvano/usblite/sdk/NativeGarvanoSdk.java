/*
 * Stand-in for com.garvano.usblite.sdk.NativeGarvanoSdk, the JNI bridge of the 3D camera's vendor
 * SDK (libgarvano_lite.jni.so, not served by any registry). No camera is driven: nativeOpenDevice
 * opens a stand-in camera, and while a stream is started and a callback is set, a thread delivers
 * every FRAME_INTERVAL_MS one frame of each started type (mask bits 1 RGB, 2 IR, 4 DEPTH), all
 * under one frame index that counts up.
 * Settings (public static fields): RGB, IR and DEPTH, the frames delivered; at start plain grey
 * 480x768 frames (3 bytes a pixel for RGB, 1 for IR, 2 for depth).
 * Calls on the device's other features (secure element, firmware, tuning) do nothing and answer 0,
 * or NOT_SUPPORTED where the caller would wait for a result.
 */
package com.garvano.usblite.sdk;

import com.garvano.usblite.callback.ILoggerListener;
import com.garvano.usblite.callback.ILoggerLongListener;
import com.garvano.usblite.callback.INativeUpdateListener;
import com.garvano.usblite.callback.IStreamListener;
import com.garvano.usblite.callback.IUpdateListener;
import com.garvano.usblite.param.DTFrameStreamBean;
import com.garvano.usblite.param.DeviceLoggerInfo;
import com.garvano.usblite.param.FaceArea;
import com.garvano.usblite.param.GarvanoCameraInfo;
import com.garvano.usblite.param.StreamParam;
import com.garvano.usblite.param.se.SeResult;

import java.util.Arrays;

public class NativeGarvanoSdk {
    public static final int OK = 0;
    public static final int NOT_OPEN = 1;
    public static final int NOT_SUPPORTED = 4;
    public static final long FRAME_INTERVAL_MS = 100;

    public static volatile byte[] RGB = grey(480 * 768 * 3);
    public static volatile byte[] IR = grey(480 * 768);
    public static volatile byte[] DEPTH = grey(480 * 768 * 2);

    private static volatile boolean open;
    private static volatile int streamMask;
    private static volatile IStreamListener callback;
    private static Thread streamThread;

    private static byte[] grey(int size) {
        byte[] frame = new byte[size];
        Arrays.fill(frame, (byte) 0x80);
        return frame;
    }

    public static int nativeOpenDevice(GarvanoCameraInfo info) {
        open = info != null;
        return open ? OK : NOT_OPEN;
    }

    public static synchronized int nativeCloseDevice() {
        nativeCaptureStop(streamMask);
        open = false;
        return OK;
    }

    public static synchronized int nativeStartStream(int mask) {
        if (!open) {
            return NOT_OPEN;
        }
        streamMask |= mask;
        if (streamThread == null) {
            streamThread = new Thread("garvano stream") {
                @Override
                public void run() {
                    int frameIndex = 0;
                    while (!isInterrupted()) {
                        IStreamListener listener = callback;
                        frameIndex++;
                        for (DTFrameStreamBean.IMAGE_TYPE type : DTFrameStreamBean.IMAGE_TYPE.values()) {
                            if (listener != null && (streamMask & (1 << type.ordinal())) != 0) {
                                byte[] data = type == DTFrameStreamBean.IMAGE_TYPE.RGB ? RGB
                                        : type == DTFrameStreamBean.IMAGE_TYPE.IR ? IR : DEPTH;
                                listener.onFrame(new DTFrameStreamBean(type, frameIndex, data.clone()));
                            }
                        }
                        try {
                            Thread.sleep(FRAME_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            };
            streamThread.setDaemon(true);
            streamThread.start();
        }
        return OK;
    }

    public static synchronized int nativeCaptureStop(int mask) {
        streamMask &= ~mask;
        if (streamMask == 0 && streamThread != null) {
            streamThread.interrupt();
            streamThread = null;
        }
        return OK;
    }

    public static void nativeSetCallback(IStreamListener listener) {
        callback = listener;
    }

    public static int nativeRegisterRawCapture() {
        return OK;
    }

    public static int nativeOpenYT(int type) {
        return OK;
    }

    public static int nativeOpenLog(boolean open) {
        return OK;
    }

    public static int nativeGetCameraParameter(String path) {
        return open ? OK : NOT_OPEN;
    }

    public static int nativeSetStreamParam(StreamParam param) {
        return NOT_SUPPORTED;
    }

    public static int nativeSoftResetDevice() {
        return OK;
    }

    public static int nativeRebootDevice() {
        return NOT_SUPPORTED;
    }

    public static int nativeSetAeMode(int mode) {
        return OK;
    }

    public static int nativeSetFaceArea(FaceArea area) {
        return OK;
    }

    public static String nativeGetVersionInfo() {
        return "";
    }

    public static int nativeScanFaceMode() {
        return OK;
    }

    public static int nativeScanCodeMode() {
        return NOT_SUPPORTED;
    }

    public static int nativeScanPalmMode() {
        return NOT_SUPPORTED;
    }

    public static int nativeConfigSet(String key, String value) {
        return OK;
    }

    public static int nativeGetCameraTemp(int index) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeSerialNumber(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeSdkVersion(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeCosType(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeFwVersion(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeFwRunMode(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetDisassemblyStatus(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetSeCurrentTimeStamp(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeSetSeTimeStamp(long timeStamp) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetUnlockCommand(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeUnlockSe(byte[] command, int length) {
        return NOT_SUPPORTED;
    }

    public static int nativeWriteSeConfig(byte[] command, int length) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetConfigSm3HashValue(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeGetInspectRequestParam(SeResult result) {
        return NOT_SUPPORTED;
    }

    public static int nativeComputePartAuthSign(byte[] payLoad, int length, SeResult result) {
        return NOT_SUPPORTED;
    }

    public static byte[] nativeDrawDepthMapInColor(int rows, int cols, int min, int mid, int max, byte[] depth) {
        return new byte[rows * cols * 3];
    }

    public static int nativeUpgrade(String path, String name, IUpdateListener listener) {
        return NOT_SUPPORTED;
    }

    public static void nativeSetUpdateListener(INativeUpdateListener listener) {
    }

    public static int nativeVersionRollback() {
        return NOT_SUPPORTED;
    }

    public static int nativeOpenIrAeCheck() {
        return OK;
    }

    public static int nativeCloseIrAeCheck() {
        return OK;
    }

    public static int nativeOpenColorSign() {
        return OK;
    }

    public static int nativeCloseColorSign() {
        return OK;
    }

    public static void nativeGetDeviceDebugInfo(DeviceLoggerInfo info) {
    }

    public static int nativeGetDoeStatus() {
        return OK;
    }

    public static void nativeSetLoggerListener(ILoggerLongListener listener) {
    }

    public static void nativeSetItoListener(ILoggerListener listener) {
    }

    public static int nativeSetLaserDriver(int mode) {
        return OK;
    }
}
