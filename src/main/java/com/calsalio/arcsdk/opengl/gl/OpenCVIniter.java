/*
 * Loads the OpenCV native library through one shared instance. initOpenCv first tries the library
 * bundled in the package. If that is missing, it asks the OpenCV Manager to load version 4.5.3
 * asynchronously. Both paths end in the same callback, which logs success and hands any other
 * status to BaseLoaderCallback's default handling.
 */
package com.calsalio.arcsdk.opengl.gl;

import android.content.Context;
import android.util.Log;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

/**
 * Initializes the OpenCV library.
 */
public class OpenCVIniter {

    private static OpenCVIniter openCVIniter;
    private Context context;

    private final BaseLoaderCallback mLoaderCallback;

    private OpenCVIniter(Context AppContext) {
        this.context = AppContext;
        mLoaderCallback = new BaseLoaderCallback(context) {

            @Override
            public void onManagerConnected(int status) {
                if (status == LoaderCallbackInterface.SUCCESS) {
                    Log.e("lbc_opencv", "OpenCV loaded successfully");
                } else {
                    super.onManagerConnected(status);
                }
            }
        };
    }

    /**
     * The first caller's context is kept for the life of the instance. Later calls return the
     * existing instance and ignore their argument.
     */
    public static OpenCVIniter getInstance(Context AppContext) {
        synchronized (OpenCVIniter.class) {
            if (openCVIniter == null) {
                synchronized (OpenCVIniter.class) {
                    if (openCVIniter == null) {
                        openCVIniter = new OpenCVIniter(AppContext);

                    }
                }
            }
            return openCVIniter;
        }
    }

    public void initOpenCv() {
        if (!OpenCVLoader.initDebug()) {
            Log.d(getClass().getName(), "Internal OpenCV library not found. Using OpenCV manger for initialization");
            OpenCVLoader.initAsync("4.5.3", context, mLoaderCallback);
        } else {
            Log.d(getClass().getName(), "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }
}
