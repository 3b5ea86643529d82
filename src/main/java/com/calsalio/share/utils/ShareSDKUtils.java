package com.calsalio.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.calsalio.share.listener.ILoadNetImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads share images from the web and saves bitmaps for platforms that take a file.
 */
public class ShareSDKUtils {
    private static ShareSDKUtils mInstance;
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ShareSDKUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareSDKUtils();
        }
        return mInstance;
    }

    /**
     * Downloads and decodes the image off the main thread; the answer comes on the main thread.
     */
    public void getNetBitmap(final String url, final ILoadNetImage loadNetImage) {
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = null;
                try (InputStream in = new URL(url).openStream()) {
                    bm = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bm;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            loadNetImage.loadImageSuccess(loaded, null);
                        } else {
                            loadNetImage.loadImageFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the bitmap as a PNG in the folder; returns its path, or null when it can't be written.
     */
    public static String savePhoto(String dirPath, Bitmap bitmap) {
        File dir = new File(dirPath);
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
