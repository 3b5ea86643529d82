/*
 * Stand-in for org.opencv.android.BaseLoaderCallback of OpenCV's Android loader (see
 * LoaderCallbackInterface): a status other than SUCCESS is logged.
 */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV did not load, status " + status);
        }
    }
}
