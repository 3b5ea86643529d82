package com.calsalio.share.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * The bytes the bitmap's pixels take.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
