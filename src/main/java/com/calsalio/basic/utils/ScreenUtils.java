/*
 * Gives the status bar a transparent colour that the window draws itself, optionally with dark
 * icons. It can also let the page's layout extend beneath the status bar. The one-argument
 * overload keeps light icons.
 */
package com.calsalio.basic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar.
 */
public class ScreenUtils {

    public static void initStatusBarColorTransparent(Activity activity) {
        initStatusBarColorTransparent(activity, false);
    }

    /**
     * darkText: dark status bar icons, for light pages.
     */
    public static void initStatusBarColorTransparent(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (darkText) {
            View decor = window.getDecorView();
            // The new flag is ORed into the current flags so that flags already set stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Also lays the page out below the transparent status bar.
     */
    public static void initStatusBarColorTransparent1(Activity activity, boolean darkText) {
        initStatusBarColorTransparent(activity, darkText);
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_STABLE keeps the layout insets steady when the system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
