package com.calsalio.log;

import android.util.Log;

import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;

/**
 * Logcat output, shown while DEBUG is on. The tag of the last tagged call is kept as the current
 * tag (crash and block records carry it); a call with record true also writes the line to debug_log.
 */
public class Logc {
    public static boolean DEBUG = false;
    private static String tag = HetLogRecord.TAG;

    public static class HetLogRecordTag {
        public static String DEVICE_BIND_ERROR = "device_bind_error";
    }

    public static String getTag() {
        return tag;
    }

    public static void e(String msg) {
        e(tag, msg, false);
    }

    public static void e(String msg, boolean record) {
        e(tag, msg, record);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, false);
    }

    public static void e(String tag, Throwable tr) {
        e(tag, Log.getStackTraceString(tr), false);
    }

    public static void e(String tag, String msg, boolean record) {
        Logc.tag = tag;
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
        if (record && HetLogRecord.isInitSuccess && HetLogRecord.isErrorLogAvailable) {
            HetLogWriterImpl.getInstance().writeExAndInfoLog(tag + "\t" + msg, LogConstant.DEBUG_LOG);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logc.tag = tag;
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
