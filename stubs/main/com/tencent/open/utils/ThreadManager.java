/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.open.utils.ThreadManager (see
 * com.tencent.tauth.Tencent): the main thread's handler.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
