/*
 * Process-wide singleton that forwards each log call at five levels to an IGarvanoLog sink set
 * with setDTLog. Until a sink is set, or after it is set to null, every call does nothing.
 */
package com.garvano.usblite.sdk;

import com.garvano.usblite.api.IGarvanoLog;

public class GarvanoCamera {
    private static volatile GarvanoCamera singleton;
    private IGarvanoLog mIGarvanoLog;

    private GarvanoCamera() {
    }

    public static GarvanoCamera getInstance() {
        if (singleton == null) {
            synchronized (GarvanoCamera.class) {
                if (singleton == null) {
                    singleton = new GarvanoCamera();
                }
            }
        }
        return singleton;
    }

    /**
     * Replaces any earlier sink; passing null turns forwarding off.
     */
    public void setDTLog(IGarvanoLog iGarvanoLog) {
        this.mIGarvanoLog = iGarvanoLog;
    }

    public void v(String tag, String msg, Throwable throwable) {
        // The field is read once into a local, so the null check and the call use the same sink
        // even if setDTLog runs meanwhile.
        IGarvanoLog iGarvanoLog = this.mIGarvanoLog;
        if (iGarvanoLog != null) {
            iGarvanoLog.v(tag, msg, throwable);
        }
    }

    public void d(String tag, String msg, Throwable throwable) {
        IGarvanoLog iGarvanoLog = this.mIGarvanoLog;
        if (iGarvanoLog != null) {
            iGarvanoLog.d(tag, msg, throwable);
        }
    }

    public void i(String tag, String msg, Throwable throwable) {
        IGarvanoLog iGarvanoLog = this.mIGarvanoLog;
        if (iGarvanoLog != null) {
            iGarvanoLog.i(tag, msg, throwable);
        }
    }

    public void w(String tag, String msg, Throwable throwable) {
        IGarvanoLog iGarvanoLog = this.mIGarvanoLog;
        if (iGarvanoLog != null) {
            iGarvanoLog.w(tag, msg, throwable);
        }
    }

    public void e(String tag, String msg, Throwable throwable) {
        IGarvanoLog iGarvanoLog = this.mIGarvanoLog;
        if (iGarvanoLog != null) {
            iGarvanoLog.e(tag, msg, throwable);
        }
    }
}
