/*
 * Stand-in for com.szsicod.print.escpos.PrinterAPI of the szsicod receipt-printer SDK (a vendor jar
 * with native code, not served by any registry). No paper: the printer keeps each raster bitmap it
 * is given in printed, and saves it as receipt-N.png in the folder of the setting SAVE_DIR.
 * Setting: the public static field SAVE_DIR, or the system property "printer.dir" read at start
 * (unset: nothing is saved). Printing while not connected fails with an IOException.
 */
package com.szsicod.print.escpos;

import android.graphics.Bitmap;

import com.szsicod.print.io.InterfaceAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterAPI {
    public static volatile File SAVE_DIR =
            System.getProperty("printer.dir") == null ? null : new File(System.getProperty("printer.dir"));
    public static final int SUCCESS = 0;

    private static final PrinterAPI INSTANCE = new PrinterAPI();
    public final List<Bitmap> printed = Collections.synchronizedList(new ArrayList<>());
    private volatile InterfaceAPI io;

    public static PrinterAPI getInstance() {
        return INSTANCE;
    }

    public boolean isConnect() {
        return io != null;
    }

    public int connect(InterfaceAPI io) {
        this.io = io;
        return SUCCESS;
    }

    public int disconnect() {
        io = null;
        return SUCCESS;
    }

    public void printRasterBitmap(Bitmap bitmap) throws IOException {
        checkConnected();
        printed.add(bitmap);
        File dir = SAVE_DIR;
        if (dir != null) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "receipt-" + printed.size() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    public void printFeed() throws IOException {
        checkConnected();
    }

    public int cutPaper(int mode, int feed) throws IOException {
        checkConnected();
        return SUCCESS;
    }

    private void checkConnected() throws IOException {
        if (io == null) {
            throw new IOException("printer not connected");
        }
    }
}
