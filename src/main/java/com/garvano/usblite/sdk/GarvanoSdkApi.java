/*
 * Drives a USB depth camera from Android through one shared instance that wraps native calls in
 * NativeGarvanoSdk. open() finds a USB device by product id, gets the user's permission through
 * UsbManager and a broadcast receiver, and opens a UsbDeviceConnection whose file descriptor goes
 * to the native open. It then reads camera parameters and marks the SDK open. close() stops
 * streaming and releases the native device, the receiver and the connection. The flags mIsNowOpen
 * and mIsNowStreaming and the cached version lines in mVersionArray link these calls, and most
 * other public methods log and forward to one native call. Firmware upgrade and rollback run on
 * their own threads, close the device, poll until it can be reopened, and report through listener
 * callbacks.
 */
package com.garvano.usblite.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garvano.usblite.callback.IDelay;
import com.garvano.usblite.callback.IDeviceListener;
import com.garvano.usblite.callback.ILoggerListener;
import com.garvano.usblite.callback.ILoggerLongListener;
import com.garvano.usblite.callback.INativeUpdateListener;
import com.garvano.usblite.callback.IPsensorListener;
import com.garvano.usblite.callback.IRollBackListener;
import com.garvano.usblite.callback.IStreamListener;
import com.garvano.usblite.callback.IUpdateListener;
import com.garvano.usblite.constant.AEMode;
import com.garvano.usblite.param.GarvanoCameraInfo;
import com.garvano.usblite.param.DeviceLoggerInfo;
import com.garvano.usblite.param.FaceArea;
import com.garvano.usblite.param.StreamParam;
import com.garvano.usblite.param.se.AuthSignResult;
import com.garvano.usblite.param.se.ConfigSm3HashValueResult;
import com.garvano.usblite.param.se.CosTypeResult;
import com.garvano.usblite.param.se.DisassemblyStatusResult;
import com.garvano.usblite.param.se.FwRunModeResult;
import com.garvano.usblite.param.se.FwVersionResult;
import com.garvano.usblite.param.se.InspectRequestParamResult;
import com.garvano.usblite.param.se.SNResult;
import com.garvano.usblite.param.se.SdkVersionResult;
import com.garvano.usblite.param.se.TimeStampResult;
import com.garvano.usblite.param.se.UnlockCommandResult;
import com.garvano.usblite.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GarvanoSdkApi {

    private static final String TAG = "garvano_usblite_sdk_java";
    private static final int PERMISSION_PASS_CODE = 10;
    /**
     * Set just before the native reboot in hardResetDevice and cleared by the detach branch of
     * usbReceiver. It is static and volatile because the clearing happens on the thread that
     * delivers the broadcast, while hardResetDevice spins on another thread.
     */
    private static volatile boolean mHardResetFlag = false;
    private static final int FRAME_NONE = 0x00;
    private static final int FRAME_RAW = 0x01;
    private static final int FRAME_RGB = 0x02;
    private static final int AURORA_900_VID = 0x3251;
    /**
     * Only this product id is compared when the USB device list is scanned. Any attached device
     * with product id 0x1900 is taken as the camera, whatever its vendor id.
     */
    private static final int AURORA_900_PID = 0x1900;
    /**
     * Holds the lines of nativeGetVersionInfo() split on newline. The version getters fill it
     * lazily. close(), or any getter called while closed, sets it to null, so the next open reads
     * the lines again.
     */
    private String []  mVersionArray;
    /**
     * Public, static and volatile. UpgradeThread sets it true before it waits, and the native
     * update callback sets it false, possibly from another thread.
     */
    public static volatile boolean transfering = false;
    private UsbManager mUsbManager;
    private PendingIntent mPendingIntent;
    private WeakReference<Context> mWeakRef;
    /**
     * The connection most recently opened by createCameraInfo. Its file descriptor reaches native
     * code through GarvanoCameraInfo. processOpen closes it when the native open fails, and
     * close() closes it on teardown.
     */
    private UsbDeviceConnection mConnection;
    private IStreamListener mStreamListener;

    /**
     * Non-null only while enumDeviceDelay waits off the main thread for USB permission.
     * usbReceiver counts it down when permission is granted.
     */
    private CountDownLatch countDownLatch;

    /**
     * Gate for close(), the version getters and the open step in the upgrade and rollback threads.
     * It is set only after the native open and the parameter read both pass. close() clears it,
     * and so does a successful upgrade or rollback.
     */
    private volatile boolean mIsNowOpen;
    /**
     * Each flag keeps startUpgrade or rollBack from starting a second worker. Each worker thread
     * clears its flag on every path that ends its run.
     */
    private volatile boolean mIsNowUpgrade;
    private volatile boolean mIsNowRollBack;
    /**
     * Not volatile, because it is only read and written inside synchronized methods. startStream
     * and the scan-mode setters set it so that close() stops the stream first.
     */
    private boolean mIsNowStreaming;

    private UpgradeThread mUpThread;
    private RollBackThread mRollThread;

    /**
     * Eager singleton. Creating it runs the constructor, so the native library is loaded when this
     * class is first initialized.
     */
    private static final GarvanoSdkApi api = new GarvanoSdkApi();

    public static GarvanoSdkApi getApi() {
        return api;
    }

    private GarvanoSdkApi() {
        // On Android, System.loadLibrary resolves this name to libgarvano_lite.jni.so. If that
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError and
        // getApi() cannot be reached.
        System.loadLibrary("garvano_lite.jni");
    }

    /**
     * Opening is asynchronous. The result arrives through the listener, possibly after a
     * permission dialog, and this call can return before any callback. Only an Activity or
     * Application context is accepted; any other context returns with no callback at all.
     */
    public void open(Context context, final IDeviceListener listener) {
        if (!checkContextType(context)) {
            LogUtil.e(TAG, "this context is not instance of activity or application context !");
            return;
        }
        mIDeviceListener = listener;
        // The application context is captured once and kept for the receiver. Later calls with a
        // different context only replace mWeakRef.
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
        mWeakRef = new WeakReference<>(context);
        // Calling open again while already open reports success with 0 at once and skips device
        // enumeration.
        if (mIsNowOpen) {

            if (listener != null) {
                listener.onOpenResult(0);
            }
            return;
        }
        // Missing storage or camera permission is only logged; opening continues anyway.
        if (ContextCompat.checkSelfPermission(mWeakRef.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(mWeakRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(mWeakRef.get(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "------nativeOpenDevice: ------no permission");
        }

        // Both objects are created once, from the first context passed in. The PendingIntent
        // broadcasts ACTION_ANDROID_USB_PERMISSION, which usbReceiver listens for, so a permission
        // grant can release a waiting worker.
        if (mPendingIntent == null && mUsbManager == null) {
            mPendingIntent = PendingIntent.getBroadcast(mWeakRef.get(), 0, new Intent(ACTION_ANDROID_USB_PERMISSION), 0);
            mUsbManager = (UsbManager) mWeakRef.get().getSystemService(Context.USB_SERVICE);
        }
        // Registration must come before enumeration so that the permission and detach broadcasts
        // reach usbReceiver while enumDeviceDelay waits.
        registerUsbReceiver(mWeakRef.get(), mActionArray);
        // Without a matching USB device the listener gets onDetach and never gets onOpenResult.
        if (!isAurora900Device()) {
            LogUtil.e(TAG, "------nativeOpenDevice: ------device detached");
            if (listener != null) {
                listener.onDetach();
            }
            mIsNowOpen = false;
            return;
        }
        // processOpen runs from this callback. It may run at once, 400 ms later on the main
        // thread, or after a latch wait of up to 5 s on a worker thread; see enumDeviceDelay.
        enumDeviceDelay(new IDelay<GarvanoCameraInfo>() {
            @Override
            public void call(GarvanoCameraInfo cameraInfo) {
                processOpen(listener, cameraInfo);
            }
        });
    }

    /**
     * Attaches the native layer to the enumerated device. The order is onAttach, native open, then
     * parameter read. mIsNowOpen becomes true only when both native steps pass. onOpenResult gets
     * 0 on success, or the code from the step that failed.
     */
    private void processOpen(IDeviceListener listener, GarvanoCameraInfo cameraInfo) {
        if (cameraInfo == null) {
            LogUtil.e(TAG, "------nativeOpenDevice: ------device detached");
            if (listener != null) {
                listener.onDetach();
            }
            mIsNowOpen = false;
            return;
        }

        if (listener != null) {
            listener.onAttach();
        }

        LogUtil.e(TAG, "------nativeOpenDevice: ------start");
        int ret = NativeGarvanoSdk.nativeOpenDevice(cameraInfo);
        // These two native switches run even when nativeOpenDevice has just failed.
        NativeGarvanoSdk.nativeOpenYT(1);
        NativeGarvanoSdk.nativeOpenLog(true);
        LogUtil.e(TAG, "------nativeOpenDevice: " + Integer.toHexString(ret) + "------");
        if (ret != 0) {
            if (listener != null) {
                listener.onOpenResult(ret);
            }
            // When the native open fails, only the USB connection is released. mIsNowOpen stays
            // false and the receiver stays registered.
            if (mConnection != null) {
                mConnection.close();
                mConnection = null;
            }
            return;
        }
        LogUtil.e(TAG, "----------nativeGetCameraParameter: -------start");
        int retParameter = NativeGarvanoSdk.nativeGetCameraParameter("");
        if (retParameter != 0) {
            if (listener != null) {
                listener.onOpenResult(retParameter);
            }
            // mIsNowOpen is set before close() because close() returns early when the flag is
            // false. This way a failed parameter read still stops the stream and releases the
            // native device, the receiver and the connection.
            mIsNowOpen = true;
            close();
            return;
        }
        mIsNowOpen = true;
        if (listener != null) {
            listener.onOpenResult(retParameter);
        }

        LogUtil.e(TAG, "----------nativeGetCameraParameter: " + Integer.toHexString(retParameter));

        // Filled into a throwaway object, so the debug info only reaches the log.
        getDeviceDebugInfo(new DeviceLoggerInfo());

        // From this point, native error events reach mIDeviceListener.onErrorEvent through
        // mITOListener.
        setItoListener();
    }

    public synchronized int setStreamParam(StreamParam param) {
        LogUtil.e(TAG, "----------setStreamParam: -------start");

        int ret = NativeGarvanoSdk.nativeSetStreamParam(param);

        LogUtil.e(TAG, "----------setStreamParam: " + ret);
        return ret; 
    }

    /**
     * The native return code is only logged. The method returns 0 and marks streaming so that
     * close() will stop the stream.
     */
    public synchronized int startStream(int mask) {
        LogUtil.e(TAG, "----------nativeStartStream: -------start");
        int retCap = NativeGarvanoSdk.nativeStartStream(mask);
        LogUtil.e(TAG, "----------nativeStartStream: " + retCap);
        mIsNowStreaming = true;
        return 0;
    }

    /**
     * Does not clear mIsNowStreaming, so close() still calls stopStream(7) later if the flag was
     * set.
     */
    public synchronized int stopStream(int mask) {
        LogUtil.e(TAG, "----------stopStream: -------start");
        int ret = NativeGarvanoSdk.nativeCaptureStop(mask);
        LogUtil.e(TAG, "----------stopStream: " + ret);
        return ret;
    }

    /**
     * A non-null listener first installs the native logger listener, then registers raw capture
     * after the callback is set. Passing null only clears the native callback; close() and
     * hardResetDevice use it that way.
     */
    public synchronized int setStreamListener(IStreamListener listener) {
        if (listener != null) {
            setLoggerListener();
        }
        this.mStreamListener = listener;
        NativeGarvanoSdk.nativeSetCallback(listener);
        if (mStreamListener != null) {
            NativeGarvanoSdk.nativeRegisterRawCapture();
        }
        return 0;
    }

    /**
     * Closing when already closed returns 0 and does nothing. It runs under the instance lock, so
     * the nested synchronized calls to stopStream and setStreamListener re-enter that lock.
     * usbReceiver also calls it on device detach.
     */
    public synchronized int close() {
        LogUtil.e(TAG, "----------nativeCloseDevice: -----------start");
        int ret = 0;
        if (!mIsNowOpen) {
            LogUtil.e(TAG, "----------nativeCloseDevice \u8bbe\u5907\u5df2\u7ecf\u5173\u95ed\u8fc7 : " + Integer.toHexString(ret));
            return ret;
        }

        if (mIsNowStreaming) {
            stopStream(7);
            // The flag is cleared whatever stopStream returned.
            mIsNowStreaming = false;
        }

        // Clearing the cache makes the version getters query native code again after the next
        // open.
        if (mVersionArray != null && mVersionArray.length > 0) {
            mVersionArray = null;
        }

        setStreamListener(null);
        ret = NativeGarvanoSdk.nativeCloseDevice();

        // The receiver is unregistered here, and mHasRegister goes back to false, so the next
        // open() registers it again.
        unRegisterUsbReceiver(mWeakRef.get());
        // The connection is closed after nativeCloseDevice, so native teardown happens while the
        // descriptor is still valid.
        if (mConnection != null) {
            mConnection.close();
        }
        mIsNowOpen = false;
        LogUtil.e(TAG, "----------nativeCloseDevice: " + Integer.toHexString(ret));
        return ret;
    }

    public synchronized int softResetDevice() {
        LogUtil.e(TAG, "----------nativeSoftResetDevice: -----------start");
        int ret = NativeGarvanoSdk.nativeSoftResetDevice();
        LogUtil.e(TAG, "----------nativeSoftResetDevice: " + ret);
        return ret;
    }

    /**
     * Not synchronized, so it does not hold the instance lock while it waits. The detach path in
     * usbReceiver calls the synchronized close(). When the SDK is not open it returns 135180
     * without any native call.
     */
    public int hardResetDevice() {
        LogUtil.e(TAG, "-------hardResetDevice\uff1a" + "-------start");
        if (!mIsNowOpen) {
            LogUtil.e(TAG, "-------hardResetDevice\uff1a" + Integer.toHexString(135180));
            return 135180;
        }
        setStreamListener(null);

        // The flag is set before the reboot call so that a detach broadcast arriving during the
        // native call can already clear it.
        mHardResetFlag = true;
        int ret = NativeGarvanoSdk.nativeRebootDevice();
        long curTime = System.currentTimeMillis();
        // Wait up to 6 s for the detach broadcast to clear the reset flag
        while (true == mHardResetFlag && System.currentTimeMillis() - curTime <= 3 * 2000) {}
        LogUtil.e(TAG, "-------hardResetDevice\uff1a" + Integer.toHexString(ret));
        return ret;
    }

    public synchronized int setFaceAEMode(AEMode mode) {
        LogUtil.e(TAG, "-------nativeSetAeMode\uff1a" + "-------start");
        // Native code receives the enum's ordinal, so reordering the AEMode constants changes what
        // is sent.
        int ret = NativeGarvanoSdk.nativeSetAeMode(mode.ordinal());
        LogUtil.e(TAG, "-------nativeSetAeMode\uff1a" + ret);
        return ret;
    }

    public synchronized int setFaceArea(FaceArea area) {
        LogUtil.e(TAG, "-------nativeSetFaceArea\uff1a" + "-------start");
        int ret = NativeGarvanoSdk.nativeSetFaceArea(area);
        LogUtil.e(TAG, "-------nativeSetFaceArea\uff1a" + ret);
        return ret;
    }

    /**
     * Makes no native call. When open it returns a fixed multi-line text. When closed it returns a
     * fixed message and also clears the version cache.
     */
    public synchronized String getSupportInfo() {
        if (!mIsNowOpen) {
            mVersionArray = null;
            return "\u76f8\u673a\u672aopen\uff0c\u65e0\u6cd5\u83b7\u77e5\u76f8\u673a\u652f\u6301\u4fe1\u606f!";
        }
        LogUtil.e(TAG, "-------getSupportInfo\uff1a" + "-------start");

        LogUtil.e(TAG, "-------getSupportInfo\uff1a" + (mVersionArray == null ? "false" : "true"));

        return "\u662f\u5426\u652f\u6301\u4e09\u56fe\u540c\u51fa\uff1atrue\n\u662f\u5426\u652f\u6301\u626b\u7801\u6a21\u5f0f\uff1atrue\n\u662f\u5426\u652f\u6301\u8bbe\u5907\u5e38\u5f00(7x24\u5c0f\u65f6): true\n\u6df1\u5ea6\u56fe\u6709\u6548\u8303\u56f4\uff1a0.3m\u2014\u20141.0m";
    }

    public synchronized String getSerialNumber() {
        if (!mIsNowOpen) {
            mVersionArray = null;
            return "\u76f8\u673a\u672aopen\uff0c\u65e0\u6cd5\u83b7\u77e5\u5e8f\u5217\u53f7!";
        }
        LogUtil.e(TAG, "-------getSerialNumber\uff1a" + "-------start");

        if (mVersionArray == null || mVersionArray.length <= 0) {
            // Native code is queried only when the cache is empty. Every getter after this reuses
            // the same split lines until close().
            mVersionArray = NativeGarvanoSdk.nativeGetVersionInfo().split("\n");
        }
        LogUtil.e(TAG, "-------getSerialNumber\uff1a" + (mVersionArray == null ? "false" : "true"));
        if (mVersionArray.length < 5) {
            return "\u65e0\u6cd5\u83b7\u77e5\u5e8f\u5217\u53f7!";
        }

        // For example, native text "A\nB\nC\nD\nE" splits into five lines, and this returns "A".
        return mVersionArray[0];
    }

    public synchronized String getCameraSDKVersion() {
        // Fixed string, returned with no native call and no open check.
        return "1.0.8";
    }

    public synchronized String getCameraFwVersion() {
        if (!mIsNowOpen) {
            mVersionArray = null;
            return "\u76f8\u673a\u672aopen\uff0c\u65e0\u6cd5\u83b7\u77e5\u56fa\u4ef6\u7248\u672c\u53f7!";
        }
        LogUtil.e(TAG, "-------getCameraFwVersion\uff1a" + "-------start");

        if (mVersionArray == null || mVersionArray.length <= 0) {
            mVersionArray = NativeGarvanoSdk.nativeGetVersionInfo().split("\n");
        }
        LogUtil.e(TAG, "-------getCameraFwVersion\uff1a" + (mVersionArray == null ? "false" : "true"));
        if (mVersionArray.length < 5) {
            return "\u65e0\u6cd5\u83b7\u77e5\u56fa\u4ef6\u7248\u672c\u53f7!";
        }

        return mVersionArray[1];
    }

    public synchronized String getCameraName() {
        if (!mIsNowOpen) {
            mVersionArray = null;
            return "\u76f8\u673a\u672aopen\uff0c\u65e0\u6cd5\u83b7\u77e5\u76f8\u673a\u540d\u79f0!";
        }
        LogUtil.e(TAG, "-------getCameraName\uff1a" + "-------start");

        if (mVersionArray == null || mVersionArray.length <= 0) {
            mVersionArray = NativeGarvanoSdk.nativeGetVersionInfo().split("\n");
        }
        LogUtil.e(TAG, "-------getCameraName\uff1a" + (mVersionArray == null ? "false" : "true"));
        if (mVersionArray.length < 5) {
            return "\u65e0\u6cd5\u83b7\u77e5\u76f8\u673a\u540d\u79f0!";
        }

        if (mVersionArray.length > 9) {
            return mVersionArray[9];
        }

        return "\u65e0\u6cd5\u83b7\u77e5\u76f8\u673a\u540d\u79f0!";
    }

    public synchronized String getHimaxFwVersion() {
        if (!mIsNowOpen) {
            mVersionArray = null;
            return "\u76f8\u673a\u672aopen\uff0c\u65e0\u6cd5\u83b7\u77e5\u56fa\u4ef6\u7248\u672c\u53f7!";
        }
        LogUtil.e(TAG, "-------getHimaxFwVersion\uff1a" + "-------start");

        if (mVersionArray == null || mVersionArray.length <= 0) {
            mVersionArray = NativeGarvanoSdk.nativeGetVersionInfo().split("\n");
        }

        LogUtil.e(TAG, "-------getHimaxFwVersion\uff1a" + (mVersionArray == null ? "false" : "true"));

        if (mVersionArray.length > 10) {
            return mVersionArray[10];
        }

        return "\u65e0\u6cd5\u83b7\u77e5\u76f8\u673a\u540d\u79f0!";
    }

    public synchronized int setScanFaceMode() {
        // Streaming is marked before the native call, so close() stops the stream even if the mode
        // switch returned an error.
        mIsNowStreaming = true;
        LogUtil.e(TAG, "-------nativeScanFaceMode\uff1a" + "-------start");
        int ret = NativeGarvanoSdk.nativeScanFaceMode();
        LogUtil.e(TAG, "-------nativeScanFaceMode\uff1a" + ret);
        return ret;
    }

    public synchronized int setScanCodeMode() {
        // Same streaming bookkeeping as setScanFaceMode.
        mIsNowStreaming = true;
        LogUtil.e(TAG, "-------nativeScanCodeMode\uff1a" + "-------start");
        int ret = NativeGarvanoSdk.nativeScanCodeMode();
        LogUtil.e(TAG, "-------nativeScanCodeMode\uff1a" + ret);
        return ret;
    }

    public synchronized int setScanPalmMode() {
        // Same streaming bookkeeping as setScanFaceMode.
        mIsNowStreaming = true;
        LogUtil.e(TAG, "-------nativeScanPalmMode\uff1a" + "-------start");
        int ret = NativeGarvanoSdk.nativeScanPalmMode();
        LogUtil.e(TAG, "-------nativeScanPalmMode\uff1a" + ret);
        return ret;
    }

    /**
     * Runs the upgrade on a new thread and always returns 0; results arrive through the listener.
     * mIsNowUpgrade is set here before the thread starts.
     */
    public synchronized int startUpgrade(String updatePath, IUpdateListener listener) {
        // A call while an upgrade is running does nothing and returns 0, and the listener passed
        // in is never called.
        if (!mIsNowUpgrade) {
            mIsNowUpgrade = true;
            mUpThread = new UpgradeThread(updatePath, listener);
            mUpThread.start();
        }

        return 0;
    }

    /**
     * Same single-worker guard as startUpgrade, using mIsNowRollBack. A call during a rollback is
     * ignored and returns 0.
     */
    public synchronized int rollBack(IRollBackListener listener) {
        if (!mIsNowRollBack) {
            mIsNowRollBack = true;
            mRollThread = new RollBackThread(listener);
            mRollThread.start();
        }

        return 0;
    }

    public synchronized void openYt(int type) {
        NativeGarvanoSdk.nativeOpenYT(type);
    }

    public synchronized int configSet(String key, String value) {
        return NativeGarvanoSdk.nativeConfigSet(key, value);
    }

    /**
     * Any existing file is deleted first, then data is written in one call. I/O errors are only
     * logged, so the caller receives no failure result.
     */
    public synchronized void saveDepth(String filePath, int width, int heigth, byte [] data) {
        File finalFile = new File(filePath);
        if (finalFile.exists()) {
            finalFile.delete();
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(finalFile);
            fileOutputStream.write(data);

            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e1) {
            LogUtil.e(TAG, e1.toString());
        }

    }

    /**
     * Returns null when the file does not exist. The buffer is sized for two bytes per pixel,
     * width*height*2; for example, 640x480 gives 614400 bytes.
     */
    public synchronized byte [] readDepth(String filePath, int width, int height) {
        File finalFile = new File(filePath);
        byte [] buffer = null;
        if (!finalFile.exists()) {
            return buffer;
        }

        try (FileInputStream fin = new FileInputStream(finalFile)) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            buffer = new byte[width * height * 2];
            int n;
            while ((n = fin.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            // If the file holds more bytes than one buffer, the whole accumulated content is
            // returned. Otherwise the fixed-size buffer itself is returned.
            if (baos.size() > buffer.length) {
                buffer = baos.toByteArray();
            }

        } catch (Exception e1) {
            LogUtil.e(TAG, e1.toString());
        }
        return buffer;
    }

    public int openPSensor() {
        LogUtil.e(TAG, "------openPSensor: ------start");
        int ret = 4;

        LogUtil.e(TAG, "-------openPSensor\uff1a" + ret);
        return ret;
    }


    public int closePSensor() {
        LogUtil.e(TAG, "------closePSensor: ------start");
        int ret = 4;

        LogUtil.e(TAG, "-------closePSensor\uff1a" + ret);
        return ret;
    }

    public boolean isPSensorHWSupport() {
        LogUtil.e(TAG, "------isPSensorHWSupport: ------start");
        boolean ret = false;

        LogUtil.e(TAG, "-------isPSensorHWSupport\uff1a" + ret);
        return ret;
    }

    public boolean isPSensorFactoryCali() {
        LogUtil.e(TAG, "------isPSensorFactoryCali: ------start");
        boolean ret = false;

        LogUtil.e(TAG, "-------isPSensorFactoryCali\uff1a" + ret);
        return ret;
    }

    public boolean isPSensorDefenseProtectTriggered() {
        LogUtil.e(TAG, "------isPSensorDefenseProtectTriggered: ------start");
        boolean ret = false;

        LogUtil.e(TAG, "-------isPSensorDefenseProtectTriggered\uff1a" + ret);
        return ret;
    }

    public int disablePSensorDefenseProtect() {
        LogUtil.e(TAG, "------disablePSensorDefenseProtect: ------start");
        int ret = 4;

        LogUtil.e(TAG, "-------disablePSensorDefenseProtect\uff1a" + ret);
        return ret;
    }

    public int setDFPTSTime(int times) {
        LogUtil.e(TAG, "------setDFPTSTime: ------start");
        int ret = 4;

        LogUtil.e(TAG, "-------setDFPTSTime\uff1a" + ret);
        return ret;
    }

    public void setPSensorListener(IPsensorListener listener) {
    }

    public int getCameraTemp(int index) {
        LogUtil.e(TAG, "------getCameraTemp: ------start");
        // The index is passed through, and the native int is returned unchanged.
        int ret = NativeGarvanoSdk.nativeGetCameraTemp(index);
        LogUtil.e(TAG, "-------getCameraTemp\uff1a" + ret);
        return ret;
    }

    /**
     * The SE query methods share one pattern. A fresh result object is filled by native code and
     * then given the native return code, so callers check the stored code before trusting the
     * other fields.
     */
    public SNResult getSeSeriaNumber() {
        SNResult snResult = new SNResult();
        LogUtil.e(TAG, "------getSeSeriaNumber: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeSerialNumber(snResult);
        snResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeSeriaNumber retCode\uff1a " + retCode);
        return snResult;
    }

    public SdkVersionResult getSeSDKVersion() {
        SdkVersionResult sdkVersionResult = new SdkVersionResult();
        LogUtil.e(TAG, "------getSeSDKVersion: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeSdkVersion(sdkVersionResult);
        sdkVersionResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeSDKVersion retCode\uff1a " + retCode);
        return sdkVersionResult;
    }

    public CosTypeResult getSeCosType() {
        CosTypeResult cosTypeResult = new CosTypeResult();
        LogUtil.e(TAG, "------getSeCosType: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeCosType(cosTypeResult);
        cosTypeResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeCosType retCode \uff1a " + retCode);
        return cosTypeResult;
    }

    public FwVersionResult getSeFwVersion() {
        FwVersionResult fwVersionResult = new FwVersionResult();
        LogUtil.e(TAG, "------getSeFwVersion: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeFwVersion(fwVersionResult);
        fwVersionResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeFwVersion retCode\uff1a " + retCode);
        return fwVersionResult;
    }

    public FwRunModeResult getSeFwRunMode() {
        FwRunModeResult fwRunModeResult = new FwRunModeResult();
        LogUtil.e(TAG, "------getSeFwRunMode: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeFwRunMode(fwRunModeResult);
        fwRunModeResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeFwRunMode retCode\uff1a " + retCode);
        return fwRunModeResult;
    }

    public DisassemblyStatusResult getDisassemblyStatus() {
        DisassemblyStatusResult disassemblyStatusResult = new DisassemblyStatusResult();
        LogUtil.e(TAG, "------getDisassemblyStatus: ------start");
        int retCode = NativeGarvanoSdk.nativeGetDisassemblyStatus(disassemblyStatusResult);
        disassemblyStatusResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getDisassemblyStatus retCode\uff1a " + retCode);
        return disassemblyStatusResult;
    }

    public TimeStampResult getSeCurrentTimeStamp() {
        TimeStampResult timeStampResult = new TimeStampResult();
        LogUtil.e(TAG, "------getSeCurrentTimeStamp: ------start");
        int retCode = NativeGarvanoSdk.nativeGetSeCurrentTimeStamp(timeStampResult);
        timeStampResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getSeCurrentTimeStamp retCode\uff1a " + retCode);
        return timeStampResult;
    }

    /**
     * Returns a plain code rather than a result object, because nothing is read back.
     */
    public int setSeTimeStamp(long timeStamp) {
        LogUtil.e(TAG, "------setSeTimeStamp: ------start");
        int retCode = NativeGarvanoSdk.nativeSetSeTimeStamp(timeStamp);
        LogUtil.e(TAG, "-------setSeTimeStamp retCode\uff1a " + retCode);
        return retCode;
    }

    public UnlockCommandResult getUnlockCommand() {
        UnlockCommandResult unlockCommandResult = new UnlockCommandResult();
        LogUtil.e(TAG, "------getUnlockCommand: ------start");
        int retCode = NativeGarvanoSdk.nativeGetUnlockCommand(unlockCommandResult);
        unlockCommandResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getUnlockCommand retCode\uff1a " + retCode);
        return unlockCommandResult;
    }

    public int unlockSe(byte [] unlockCommand, int unlockCommandLen) {
        // A null array, or a length that differs from the array's real length, returns 3 before
        // any native call. For example, a 16-byte array passed with length 15 returns 3.
        if (unlockCommand == null || unlockCommandLen != unlockCommand.length) {
            return 3;
        }
        LogUtil.e(TAG, "------unlockSe: ------start");
        int retCode = NativeGarvanoSdk.nativeUnlockSe(unlockCommand, unlockCommandLen);
        LogUtil.e(TAG, "-------unlockSe retCode\uff1a " + retCode);
        return retCode;
    }

    public int writeSeConfig(byte [] seConfigCommand, int seConfigCommandLen) {
        // Same length check as unlockSe.
        if (seConfigCommand == null || seConfigCommandLen != seConfigCommand.length) {
            return 3;
        }
        LogUtil.e(TAG, "------writeSeConfig: ------start");
        int retCode = NativeGarvanoSdk.nativeWriteSeConfig(seConfigCommand, seConfigCommandLen);
        LogUtil.e(TAG, "-------writeSeConfig retCode\uff1a " + retCode);
        return retCode;
    }

    public ConfigSm3HashValueResult getConfigSm3HashValue() {
        ConfigSm3HashValueResult valueResult = new ConfigSm3HashValueResult();
        LogUtil.e(TAG, "------getConfigSm3HashValue: ------start");
        int retCode = NativeGarvanoSdk.nativeGetConfigSm3HashValue(valueResult);
        valueResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getConfigSm3HashValue retCode\uff1a " + retCode);
        return valueResult;
    }

    public InspectRequestParamResult getInspectRequestParam() {
        InspectRequestParamResult inspectRequestParamResult = new InspectRequestParamResult();
        LogUtil.e(TAG, "------getInspectRequestParam: ------start");
        int retCode = NativeGarvanoSdk.nativeGetInspectRequestParam(inspectRequestParamResult);
        inspectRequestParamResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------getInspectRequestParam retCode\uff1a " + retCode);
        return inspectRequestParamResult;
    }

    public AuthSignResult computePartAuthSign(byte[] payLoad, int payLoadLen) {
        AuthSignResult authSignResult = new AuthSignResult();
        // Same length check, but the 3 is stored in the result object instead of returned.
        if (payLoad == null || payLoadLen != payLoad.length) {
            authSignResult.setRetCode(3);
            return authSignResult;
        }
        LogUtil.e(TAG, "------computePartAuthSign: ------start");
        int retCode = NativeGarvanoSdk.nativeComputePartAuthSign(payLoad, payLoadLen, authSignResult);
        authSignResult.setRetCode(retCode);
        LogUtil.e(TAG, "-------computePartAuthSign retCode\uff1a " + retCode);
        return authSignResult;
    }

    public synchronized byte [] drawDepthMapInColor(int rows, int cols, int range_min, int range_mid, int range_max, byte[] depth_map)
    {
        // Forwards the dimensions, the three range bounds and the depth bytes to native code, and
        // returns the array native code produces.
        return NativeGarvanoSdk.nativeDrawDepthMapInColor(rows, cols, range_min, range_mid, range_max, depth_map);
    }

    /**
     * Worker for startUpgrade. It checks the file, opens the device natively if needed, and starts
     * the native upgrade. It then waits up to two minutes for the transfer callback, pauses 15 s,
     * and closes and polls to reopen. With a listener set, each run ends in exactly one of
     * onUpdateFail, onUpdateTimeout or onUpdateSuccess.
     */
    private class UpgradeThread extends Thread {
        String updatePath;
        IUpdateListener updateListener;
        /**
         * Written by the native update callback; 0 means the transfer succeeded.
         */
        int transferResult = 0;

        UpgradeThread(String path, IUpdateListener listener) {
            this.updatePath = path;
            this.updateListener = listener;
        }

        @Override
        public void run() {
            mIsNowUpgrade = true;
            File file = new File(updatePath);
            if (!file.exists()) {
                if (null != updateListener) {
                    updateListener.onUpdateFail("\u6307\u5b9a\u66f4\u65b0\u6587\u4ef6\u4e0d\u5b58\u5728!");
                }
                mIsNowUpgrade = false;
                return;
            }
            // When the SDK is not open, this thread opens the device natively by itself, without
            // processOpen. The 3 s sleep follows enumeration, which may have just requested
            // permission.
            if (!mIsNowOpen) {
                GarvanoCameraInfo cameraInfo = enumDevice();
                if (null == cameraInfo) {
                    if (null != updateListener) {
                        updateListener.onUpdateFail("\u76f8\u673a\u672a\u8fde\u63a5!");
                    }
                    mIsNowUpgrade = false;
                    return;
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int ret = NativeGarvanoSdk.nativeOpenDevice(cameraInfo);
                // Only a positive code counts as failure here.
                if (ret > 0) {
                    if (null != updateListener) {
                        updateListener.onUpdateFail("\u76f8\u673aopen\u5931\u8d25\uff0c\u9519\u8bef\u7801:" + ret);
                    }
                    mIsNowUpgrade = false;
                    return;
                }
            }


            long time = System.currentTimeMillis();
            long timeThres = 0;

            int ret = NativeGarvanoSdk.nativeUpgrade(updatePath, "update.tar.gz", updateListener);
            if (null != updateListener) {
                if (ret > 0) {
                    updateListener.onUpdateFail("startUpgrade\u5347\u7ea7\u5931\u8d25\uff0c\u9519\u8bef\u7801:" + ret);
                    mIsNowUpgrade = false;
                    return;
                } else {
                    updateListener.onUpdateStart();
                }
            }

            // Reset before the native listener is installed, so a value left from an earlier
            // upgrade is not read.
            transfering = true;
            transferResult = 0;
            NativeGarvanoSdk.nativeSetUpdateListener(new INativeUpdateListener() {
                @Override
                public void onUpdateResult(int event) {
                    LogUtil.e(TAG, "onUpdateResult event " + event);
                    transfering = false;
                    transferResult = event;
                }
            });

            // Report progress for up to 2 minutes until the native transfer finishes
            while (timeThres <= 2 * 60 * 1000) {
                timeThres = System.currentTimeMillis() - time;
                // Progress fires only when the elapsed milliseconds are an exact multiple of 1200
                // (60000/50), and reports elapsed/1200: 1200 ms gives 1, 60000 ms gives 50, 120000
                // ms gives 100. The completion check runs only on those ticks, so a finished
                // transfer is noticed at the next tick the spin happens to land on.
                if (timeThres % (60 * 1000 / 50) == 0 ) {
                    if (null != updateListener) {
                        updateListener.onUpdateProgress((int)(timeThres / (60 * 1000 / 50)));
                    }
                    if (transfering == false) {
                        LogUtil.e(TAG, "UpgradeThread break");
                        if (null != updateListener) {
                            updateListener.onUpdateProgress(100);
                        }
                        break;
                    }
                }
            }
            // Still transferring after the loop means the 120000 ms window has passed. The native
            // device is closed and a fixed code is reported.
            if (transfering) {
                LogUtil.e(TAG, "UpgradeThread transfering  timeout");
                NativeGarvanoSdk.nativeCloseDevice();
                if (null != updateListener) {
                    updateListener.onUpdateFail("startUpgrade\u5347\u7ea7\u5931\u8d25\uff0c\u9519\u8bef\u7801:139280");
                }
                mIsNowUpgrade = false;
                return;
            }
            // A nonzero event from the native callback is reported as the failure code.
            if (transferResult != 0) {
                LogUtil.e(TAG, "UpgradeThread transferResult " + transferResult);
                NativeGarvanoSdk.nativeCloseDevice();
                if (null != updateListener) {
                    updateListener.onUpdateFail("startUpgrade\u5347\u7ea7\u5931\u8d25\uff0c\u9519\u8bef\u7801:" + transferResult);
                }
                mIsNowUpgrade = false;
                return;
            }

            LogUtil.e(TAG, "UpgradeThread sleep 15 s");
            try {
                // Fixed 15 s pause between a successful transfer and closing the device for the
                // reopen polling.
                Thread.sleep(15 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            NativeGarvanoSdk.nativeCloseDevice();

            // Reopen the rebooted device, retrying every 2 s
            int count = 0;
            ret = 0;

            boolean reopened = false;
            // count++ <= 30 lets the values 0 through 30 pass, giving up to 31 attempts, each
            // after a 2 s sleep: about 62 s before giving up.
            while ((count++) <= 30) {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                GarvanoCameraInfo cameraInfo = enumDevice();
                if (null == cameraInfo) {
                    continue;
                }
                ret = NativeGarvanoSdk.nativeOpenDevice(cameraInfo);
                if (ret == 0) {
                    reopened = true;
                    break;
                }
            }

            // Success needs a reopen that returns 0. The device is then closed again and
            // mIsNowOpen cleared, so a later open() does a full open.
            if (ret > 0 || !reopened) {
                if (null != updateListener) {
                    updateListener.onUpdateTimeout();
                }
                mIsNowUpgrade = false;
            } else {
                NativeGarvanoSdk.nativeCloseDevice();
                mIsNowUpgrade = false;
                mIsNowOpen = false;
                if (null != updateListener) {
                    updateListener.onUpdateSuccess();
                }
            }
        }
    }

    /**
     * Worker for rollBack, with the same shape as UpgradeThread but no file check and no transfer
     * callback. It opens the device if needed, starts the native rollback, reports progress for a
     * fixed 30 s, then closes and polls to reopen.
     */
    private class RollBackThread extends Thread {
        IRollBackListener rollBackListener;

        RollBackThread(IRollBackListener listener) {
            this.rollBackListener = listener;
        }

        @Override
        public void run() {
            mIsNowRollBack = true;
            if (!mIsNowOpen) {
                GarvanoCameraInfo cameraInfo = enumDevice();
                if (null == cameraInfo) {
                    if (null != rollBackListener) {
                        rollBackListener.onRollBackFail("\u76f8\u673a\u672a\u8fde\u63a5!");
                    }
                    mIsNowRollBack = false;
                    return;
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int ret = NativeGarvanoSdk.nativeOpenDevice(cameraInfo);
                if (ret > 0) {
                    if (null != rollBackListener) {
                        rollBackListener.onRollBackFail("\u76f8\u673aopen\u5931\u8d25\uff0c\u9519\u8bef\u7801:" + ret);
                    }
                    mIsNowRollBack = false;
                    // Unlike the upgrade path, failures here also close the native device.
                    NativeGarvanoSdk.nativeCloseDevice();
                    return;
                }
            }


            long time = System.currentTimeMillis();
            long timeThres = 0;

            int ret = NativeGarvanoSdk.nativeVersionRollback();
            if (null != rollBackListener) {
                if (ret > 0) {
                    rollBackListener.onRollBackFail("Rollback\u56de\u6eda\u5931\u8d25\uff0c\u9519\u8bef\u7801:" + ret);
                    mIsNowRollBack = false;
                    NativeGarvanoSdk.nativeCloseDevice();
                    return;
                } else {
                    rollBackListener.onRollBackStart();
                }
            }

            // Report progress for 30 s while the device rolls back
            while (timeThres <= 30 * 1000) {
                timeThres = System.currentTimeMillis() - time;
                // Ticks at each exact multiple of 300 ms (30000/100) and reports elapsed/300: 3000
                // ms gives 10, 30000 ms gives 100. The loop has no early exit and always spins the
                // full 30 s.
                if (timeThres % (30 * 1000 / 100) == 0 ) {
                    if (null != rollBackListener) {
                        rollBackListener.onRollBackProgress((int)(timeThres / (30 * 1000 / 100)));
                    }
                }
            }

            NativeGarvanoSdk.nativeCloseDevice();

            // Reopen the rebooted device, retrying every 2 s
            int count = 0;
            ret = 0;

            boolean reopened = false;
            while ((count++) <= 30) {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                GarvanoCameraInfo cameraInfo = enumDevice();
                if (null == cameraInfo) {
                    continue;
                }
                ret = NativeGarvanoSdk.nativeOpenDevice(cameraInfo);
                if (ret == 0) {
                    reopened = true;
                    break;
                }
            }

            // Closed after polling whether or not the reopen worked, so both outcomes leave the
            // native device closed.
            NativeGarvanoSdk.nativeCloseDevice();
            if (ret > 0 || !reopened) {
                if (null != rollBackListener) {
                    rollBackListener.onRollBackTimeout();
                }
                mIsNowRollBack = false;
            } else {
                if (null != rollBackListener) {
                    rollBackListener.onRollBackSuccess();
                }
                mIsNowRollBack = false;
                mIsNowOpen = false;
            }
        }
    }

    /**
     * The IR AE check and color sign switches are single native calls and, unlike most setters
     * here, are not synchronized.
     */
    public int openIrAeCheck() {
        LogUtil.e(TAG, "------openIrAeCheck: ------start");
        int ret = NativeGarvanoSdk.nativeOpenIrAeCheck();
        LogUtil.e(TAG, "-------openIrAeCheck\uff1a" + ret);
        return ret;
    }

    public int closeIrAeCheck() {
        LogUtil.e(TAG, "------closeIrAeCheck: ------start");
        int ret = NativeGarvanoSdk.nativeCloseIrAeCheck();
        LogUtil.e(TAG, "-------closeIrAeCheck\uff1a" + ret);
        return ret;
    }

    public int openColorSign() {
        LogUtil.e(TAG, "------openColorSign: ------start");
        int ret = NativeGarvanoSdk.nativeOpenColorSign();
        LogUtil.e(TAG, "-------openColorSign\uff1a" + ret);
        return ret;
    }

    public int closeColorSign() {
        LogUtil.e(TAG, "------closeColorSign: ------start");
        int ret = NativeGarvanoSdk.nativeCloseColorSign();
        LogUtil.e(TAG, "-------closeColorSign\uff1a" + ret);
        return ret;
    }

    private static final String ACTION_ANDROID_USB_PERMISSION = "com.android.usb.USB_PERMISSION";

    /**
     * A null info is ignored. Native code fills info, then the DOE status is fetched by a separate
     * native call and stored on it.
     */
    public void getDeviceDebugInfo(DeviceLoggerInfo info) {
        LogUtil.e(TAG, "------getDeviceDebugInfo: ------start");
        if (null == info) {
            return;
        }

        NativeGarvanoSdk.nativeGetDeviceDebugInfo(info);
        info.setDoeStatus(NativeGarvanoSdk.nativeGetDoeStatus());
        LogUtil.d(TAG, info.toString());

        LogUtil.e(TAG, "------getDeviceDebugInfo: ------end");
    }

    /**
     * Installed from setStreamListener. Its callback only logs events that are not empty.
     */
    private void setLoggerListener() {
        LogUtil.e(TAG, "-------setLoggerListener");
        NativeGarvanoSdk.nativeSetLoggerListener(mILoggerListener);
    }

    private void setItoListener() {
        LogUtil.e(TAG, "-------setItoListener");
        NativeGarvanoSdk.nativeSetItoListener(mITOListener);
    }

    public synchronized int setLaserDriver(int mode) {
        LogUtil.e(TAG, "-------setLaserDriver\uff1a" + "-------start");
        int ret = NativeGarvanoSdk.nativeSetLaserDriver(mode);
        LogUtil.e(TAG, "-------setLaserDriver\uff1a" + ret);
        return ret;
    }

    /**
     * Synchronous scan used by the worker threads. Returns null when open() has not yet set up
     * mWeakRef and mUsbManager, or when no device has product id 0x1900. For each match it
     * requests permission without waiting and opens a connection through createCameraInfo, and the
     * last match wins.
     */
    private com.garvano.usblite.param.GarvanoCameraInfo enumDevice() {
        GarvanoCameraInfo cameraInfo = null;

        if (mWeakRef == null || mUsbManager == null) {
            return cameraInfo;
        }

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();

        Iterator<UsbDevice> devIter = deviceList.values().iterator();
        while (devIter.hasNext()) {
            UsbDevice device = devIter.next();
            if (device.getProductId() != AURORA_900_PID) {
                continue;
            }
            mUsbManager.requestPermission(device, mPendingIntent);

            cameraInfo = createCameraInfo(device);
        }

        return cameraInfo;
    }


    /**
     * Built with the main looper when the instance is created, so posted work always runs on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delivers camera info through iDelay, choosing the approach by the caller's thread. The main
     * thread cannot block, so without permission it requests it and builds the info 400 ms later.
     * A worker thread posts the request to the main thread and blocks up to 5000 ms on
     * countDownLatch. Either way iDelay runs even if permission never arrived, and with no
     * matching device iDelay is never called.
     */
    private void enumDeviceDelay(final IDelay<GarvanoCameraInfo> iDelay) {
        // A one-element array lets the anonymous Runnables assign the result from inside. The same
        // slot is reused for each matching device.
        final GarvanoCameraInfo [] cameraInfo = new GarvanoCameraInfo [] {null};

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();

        Iterator<UsbDevice> devIter = deviceList.values().iterator();
        while (devIter.hasNext()) {
            final UsbDevice device = devIter.next();
            if (device.getProductId() != AURORA_900_PID) {
                continue;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LogUtil.e(TAG, "Caller is Main Thread");
                if (!mUsbManager.hasPermission(device)) {
                    LogUtil.e(TAG, "usbManager requestPermission");
                    mUsbManager.requestPermission(device, mPendingIntent);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != iDelay) {
                                cameraInfo[0] = createCameraInfo(device);
                                iDelay.call(cameraInfo[0]);
                            }
                        }
                    }, 400);
                    continue;
                } else {
                    LogUtil.e(TAG, "device has Permission");
                    cameraInfo[0] = createCameraInfo(device);
                    iDelay.call(cameraInfo[0]);
                    continue;
                }
            } else {
                LogUtil.e(TAG, "Caller is Child Thread");
                if (!mUsbManager.hasPermission(device)) {
                    LogUtil.e(TAG, "usbManager requestPermission");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUsbManager.requestPermission(device, mPendingIntent);
                        }
                    });

                    // Released by the permission broadcast once the user grants access
                    countDownLatch = new CountDownLatch(1);
                    try {
                        // await returns after a grant or after 5 s. A denial sends a broadcast
                        // without a countdown, so the full timeout passes.
                        countDownLatch.await(5 * 1000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Cleared so that a later permission broadcast has nothing to count down.
                    countDownLatch = null;
                    if (null != iDelay) {
                        cameraInfo[0] = createCameraInfo(device);
                        iDelay.call(cameraInfo[0]);
                    }
                    continue;
                } else {
                    LogUtil.e(TAG, "device has Permission");
                    cameraInfo[0] = createCameraInfo(device);
                    iDelay.call(cameraInfo[0]);
                }
            }
        }
    }

    /**
     * Presence check only. It returns true as soon as any device has product id 0x1900, without
     * requesting permission or opening anything, and false before open() has set up mUsbManager.
     */
    @SuppressWarnings("Duplicates")
    private boolean isAurora900Device() {

        if (mWeakRef == null || mUsbManager == null) {
            return false;
        }

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();

        Iterator<UsbDevice> devIter = deviceList.values().iterator();
        while (devIter.hasNext()) {
            UsbDevice device = devIter.next();
            if (device.getProductId() != AURORA_900_PID) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the info passed to native code from a UsbDevice. As a side effect it opens a
     * connection and stores it in mConnection, replacing any earlier one.
     */
    private GarvanoCameraInfo createCameraInfo(final UsbDevice device) {
        GarvanoCameraInfo cameraInfo = new GarvanoCameraInfo();
        cameraInfo.setPid(device.getProductId());
        cameraInfo.setVid(device.getVendorId());
        cameraInfo.setName(device.getDeviceName());
        cameraInfo.setDeviceAddr(device.getDeviceId());
        cameraInfo.setSerialNumber(device.getSerialNumber());

        // Device name looks like /dev/bus/usb/<bus>/<address>
        String[] v = !TextUtils.isEmpty(device.getDeviceName()) ? device.getDeviceName().split("/") : null;
        cameraInfo.setUsbFs("/dev/bus/usb");
        if (v != null) {
            // For example, "/dev/bus/usb/001/005" splits into "", "dev", "bus", "usb", "001",
            // "005", and parseInt gives bus 1 and address 5, replacing the getDeviceId value set
            // above. Non-numeric last segments throw NumberFormatException here, outside the try.
            cameraInfo.setBusNum(Integer.parseInt(v[v.length - 2]));
            cameraInfo.setDeviceAddr(Integer.parseInt(v[v.length - 1]));
        }
        try {
            // fd stays -1 if openDevice returns null or throws. The exception is printed and the
            // info is still returned.
            cameraInfo.setFd(-1);
            if (null != mWeakRef) {
                UsbDeviceConnection connection = mUsbManager.openDevice(device);
                if (null != connection) {
                    cameraInfo.setFd(connection.getFileDescriptor());
                    mConnection = connection;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cameraInfo;
    }

    public boolean checkContextType(Context context) {
        // For example, a Service context fails this check even though it is a Context.
        return context instanceof Activity || context instanceof Application;
    }

    /**
     * Tracks registration so that repeated open() calls register only once, and unregistering is
     * skipped when nothing is registered.
     */
    private boolean mHasRegister = false;
    /**
     * Registers on mContext, the application context kept by open(), so the receiver is not tied
     * to an Activity passed in. When mContext is still null it returns silently and leaves
     * mHasRegister false.
     */
    public void registerUsbReceiver(Context context, String[] actionArray) {
        if (mHasRegister) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actionArray) {
            filter.addAction(action);
        }
        if (usbReceiver == null || mContext == null) {
            return;
        }
        mContext.registerReceiver(usbReceiver, filter);
        mHasRegister = true;
    }

    public void unRegisterUsbReceiver(Context context) {
        if (!mHasRegister) {
            return;
        }
        if (usbReceiver == null || mContext == null) {
            return;
        }

        mContext.unregisterReceiver(usbReceiver);
        mHasRegister = false;
    }

    /**
     * Six actions are subscribed, but usbReceiver acts only on the permission result and on device
     * detach.
     */
    private String [] mActionArray = {UsbManager.ACTION_USB_DEVICE_ATTACHED
        , UsbManager.ACTION_USB_DEVICE_DETACHED
        , UsbManager.ACTION_USB_ACCESSORY_ATTACHED
        , UsbManager.ACTION_USB_ACCESSORY_DETACHED
        ,Intent.ACTION_BATTERY_CHANGED, ACTION_ANDROID_USB_PERMISSION
    };
    private Context mContext = null;
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_ANDROID_USB_PERMISSION:
                    LogUtil.d(TAG, "------ACTION_ANDROID_USB_PERMISSION------" + intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
                    // A grant releases a worker blocked in enumDeviceDelay. A denial leaves that
                    // worker to time out.
                    boolean isPermissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (isPermissionGranted) {
                        if (null != countDownLatch) {
                            countDownLatch.countDown();
                        }
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    // Acts only when no matching device remains and the SDK is open. It closes the
                    // SDK and releases the hardResetDevice wait. Detaching some other USB device
                    // while the camera is still present is ignored.
                    if (!isAurora900Device() && mIsNowOpen) {
                        LogUtil.d(TAG, "garvano camera is detached!");
                        close();
                        mHardResetFlag = false;
                    }
                    LogUtil.d(TAG, "-------recv broadcast DETACHED-------");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Listener from the latest open(). mITOListener forwards native error events to it, including
     * events with empty text.
     */
    private IDeviceListener mIDeviceListener;

    private ILoggerLongListener mILoggerListener = new ILoggerLongListener() {
        @Override
        public void onLogger(String event, long resultCode) {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            LogUtil.d(TAG, " event " + event + " resultCode " + resultCode);
        }
    };

    private ILoggerListener mITOListener = new ILoggerListener() {
        @Override
        public void onLogger(String event, int resultCode) {
            // Forwarding happens before the empty check, so the device listener sees every event
            // while the log skips empty ones.
            if (null != mIDeviceListener) {
                mIDeviceListener.onErrorEvent(event, resultCode);
            }
            if (TextUtils.isEmpty(event)) {
                return;
            }
            LogUtil.d(TAG, " event " + event + " resultCode " + resultCode);
        }
    };


}
