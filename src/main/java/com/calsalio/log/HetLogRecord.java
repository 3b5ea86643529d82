/*
 * Keeps the log SDK's state: a lazily created singleton that holds the context, plus static flags
 * and the storage path that every caller shares. init must run first, because it stores the
 * context; until then getApplicationContext, getLogROOTPath and startUploadService log an error
 * and return early. init also chooses upload mode: when HetLogFileUtil.checkUploadBehindDoorTag is
 * true, uploading is off and Logc.DEBUG is switched on. startUploadService sends an action intent
 * limited to this app's package, and stopUploadService stops the service with that same intent.
 */
package com.calsalio.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.log.utils.HetLogFileUtil;
import com.calsalio.log.utils.HetLogSDCardUtil;

public class HetLogRecord {
    private static HetLogRecord mLogRecord;
    public Context mContext;

    /**
     * 测试模式不需要上传
     */
    private static boolean isUploadNow = true;

    /**
     * 日志服务初始化是否成功
     */
    public static boolean isInitSuccess = false;
    /**
     * 以下各类日志是否需要采集，默认为采集
     */
    public static boolean isDebugLogAvailable = true;
    public static boolean isInfoLogAvailable = true;
    public static boolean isLogcExceptionAvailable = true;
    public static boolean isErrorLogAvailable = true;
    public static boolean isPageLogAvailable = true;
    public static boolean isEventLogAvailable = true;

    public static final String TAG = "HetLogSdk";

    private static String mLogROOTPath; // 本地日志存储路径

    private HetLogRecord() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static HetLogRecord getInstance() {
        if (mLogRecord == null) {
            synchronized (HetLogRecord.class) {
                if (mLogRecord == null) {
                    mLogRecord = new HetLogRecord();
                }
            }
        }
        return mLogRecord;
    }

    public Context getApplicationContext() {
        if (mContext == null) {
            Logc.e(TAG, "context can not be null!");
            return null;
        }

        // An Activity passed to init is swapped for its application context on first use here, and
        // the stored field is replaced.
        if (mContext instanceof Activity) {
            mContext = mContext.getApplicationContext();
        }

        return mContext;
    }

    /**
     * 设置本地日志保存路径
     *
     * @param dirPath   路径地址
     */
    public HetLogRecord setLogDir(Context context, String dirPath) {
        // The context is used only to compute the default. A null or empty dirPath falls back to
        // it, and since the path is static, the choice applies to every caller.
        if (TextUtils.isEmpty(dirPath)) {
            mLogROOTPath = HetLogSDCardUtil.getDefaultRootPath(context);
        } else {
            mLogROOTPath = dirPath;
        }
        return this;
    }

    public String getLogROOTPath() {
        if ( mContext == null) {
            Logc.e(TAG, "context can not be null!");
            return null;
        }
        // Fills in the default lazily when setLogDir was never called or was given an empty path.
        if(TextUtils.isEmpty(mLogROOTPath)){
            mLogROOTPath =  HetLogSDCardUtil.getDefaultRootPath(mContext);
        }
        return mLogROOTPath;
    }

    public void init(Context context) {
        if (context == null) {
            Logc.e(TAG, "context can not be null!");
            return;
        }

        this.mContext = context;
        isInitSuccess = true;
        Logc.e(TAG, "HetLogSdk initSuccess");

        // Both branches assign isUploadNow, so calling init again reflects the current result of
        // the check rather than an earlier one.
        if (HetLogFileUtil.checkUploadBehindDoorTag()) {
            isUploadNow = false;
            Logc.DEBUG = true;
        } else {
            isUploadNow = true;
        }

    }

    private Intent intent;

    public void startUploadService() {
        if (mContext == null) {
            Logc.e(TAG, "context can not be null!");
            return;
        }

        /*测试状态hetLog不上传*/
        if (!isUploadNow) {
            Logc.e(TAG, "because of testing, need not upload ");
            return;
        }

        // The action string together with setPackage makes the intent resolve only to a service
        // inside this app.
        intent = new Intent("com.calsalio.log.action.startLogUploadService");
        intent.setPackage(mContext.getPackageName());
        mContext.startService(intent);
    }

    public void stopUploadService() {
        // Uses the intent kept by startUploadService. If that method returned early (no context or
        // test mode), intent stays null and nothing is stopped.
        if (mContext != null && intent != null) {
            mContext.stopService(intent);
        }
    }

}
