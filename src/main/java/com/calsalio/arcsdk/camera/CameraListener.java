/*
 * Callbacks that a camera source uses to report opening with its id, orientation and mirroring,
 * preview frames, configuration changes, closing and errors.
 */
package com.calsalio.arcsdk.camera;

import android.hardware.Camera;

public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] data, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
