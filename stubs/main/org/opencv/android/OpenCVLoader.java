/*
 * Stand-in for org.opencv.android.OpenCVLoader of OpenCV's Android loader (see
 * LoaderCallbackInterface). There is no OpenCV native library here and no OpenCV Manager app:
 * initDebug finds no library, and initAsync reports INIT_FAILED to its callback.
 */
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {

    public static boolean initDebug() {
        return false;
    }

    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        callback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED);
        return false;
    }
}
