/*
 * Android color constants for recognition outcomes: failure, success and unknown.
 */
package com.calsalio.arcsdk.face;

import android.graphics.Color;

public class RecognizeColor {
    /**
     * Red
     */
    public static final int COLOR_FAILED = Color.RED;

    /**
     * Green
     */
    public static final int COLOR_SUCCESS = Color.GREEN;

    /**
     * Yellow
     */
    public static final int COLOR_UNKNOWN = Color.YELLOW;
}
