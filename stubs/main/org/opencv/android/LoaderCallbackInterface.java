/*
 * Stand-in for org.opencv.android.LoaderCallbackInterface of OpenCV's Android loader. The served
 * OpenCV (org.opencv:opencv 4.9.0) no longer has the loader classes the app calls, and its native
 * library does not load on the JVM, so the loader is stood in for whole (see OpenCVLoader).
 */
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
