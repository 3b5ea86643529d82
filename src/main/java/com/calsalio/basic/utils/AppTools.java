/*
 * Builds an Intent for the target class, adding the Bundle as extras when one is given. Every
 * overload ends in one of two methods that start the target and then finish the calling activity
 * if isFinish is true. Animation ids of 0 mean no custom transition.
 */
package com.calsalio.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, optionally with extras, a result code, transition animations and closing
 * the current one.
 */
public class AppTools {

    public static void startForwardActivity(Activity context, Class<?> target) {
        startForwardActivity(context, target, null, false);
    }

    public static void startForwardActivity(Activity context, Class<?> target, boolean isFinish) {
        startForwardActivity(context, target, null, isFinish);
    }

    public static void startForwardActivity(Activity context, Class<?> target, Bundle bundle, boolean isFinish) {
        startForwardActivity(context, target, bundle, isFinish, 0, 0);
    }

    public static void startForwardActivity(Activity context, Class<?> target, Bundle bundle, boolean isFinish,
                                            int enterAnim, int exitAnim) {
        context.startActivity(intent(context, target, bundle));
        // Skipped when both ids are 0, which keeps the system's default transition; if only one id
        // is nonzero, the 0 on the other side means no animation for that side.
        if (enterAnim != 0 || exitAnim != 0) context.overridePendingTransition(enterAnim, exitAnim);
        if (isFinish) context.finish();
    }

    public static void startForResultActivity(Activity context, Class<?> target, int requestCode, Bundle bundle,
                                              boolean isFinish) {
        context.startActivityForResult(intent(context, target, bundle), requestCode);
        if (isFinish) context.finish();
    }

    private static Intent intent(Activity context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        // A null bundle leaves the Intent without extras.
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }
}
