/*
 * One entry point, which opens the add-feedback screen from an activity.
 */
package com.calsalio.library.setting;

import android.app.Activity;

/**
 * 设置模块对外接口
 */
public interface ISettingSDK {
    void startFeedbackAddAty(Activity activity, String content, boolean isFromLogin);
}
