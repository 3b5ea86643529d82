/*
 * Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode.core), the camera view that
 * scans QR codes; the library is not served. A camera device is not rebuilt: once the camera is
 * started and spotting, the view reports the text of the setting SCANNED (system property
 * "qrcode.scanned" at start) as scanned, on the main thread; with no text set, nothing is scanned.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public static String SCANNED = System.getProperty("qrcode.scanned");

    private Delegate delegate;
    private boolean cameraOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void startSpotAndShowRect() {
        post(() -> {
            if (cameraOn && SCANNED != null && delegate != null) {
                delegate.onScanQRCodeSuccess(SCANNED);
            }
        });
    }

    public void stopSpotAndHiddenRect() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
