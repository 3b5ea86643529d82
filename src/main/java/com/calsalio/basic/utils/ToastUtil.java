/*
 * Shows short or long toasts, with showToast the same as the short form. Calls must run on a
 * thread with a Looper, as Toast requires.
 */
package com.calsalio.basic.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        showShortToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
