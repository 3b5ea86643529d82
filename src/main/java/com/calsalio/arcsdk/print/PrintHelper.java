/*
 * Drives a USB printer through the PrinterAPI singleton, reached from one process-wide
 * PrintHelper. Three native libraries load with the class. connectUSBprint and printTicket each
 * run their work on a new single-thread executor that is shut down right after submission. The
 * task still runs, and the thread ends when it finishes. Results are posted to the main looper, so
 * listeners run on the UI thread. disConnectUsbPrint instead runs and calls back on the caller's
 * thread.
 */
package com.calsalio.arcsdk.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.InterfaceAPI;
import com.szsicod.print.io.USBAPI;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintHelper {

    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully built instance.
     */
    private static volatile PrintHelper instance;
    private PrinterAPI mPrinter;
    private Handler mHandler;

    static {
        // A missing library makes loadLibrary throw during class initialization, so every use of
        // PrintHelper then fails.
        System.loadLibrary("usb1.0");
        System.loadLibrary("serial_icod");
        System.loadLibrary("image_icod");
    }

    public interface PrintConncetListener {
        void onConnect(int code);
        void onDisConnect(int code);
    }

    public interface PrintListener {
        void onPrint(int code, String msg);
    }

    private PrintHelper() {
        mPrinter = PrinterAPI.getInstance();
        // Main-looper handler that delivers listener callbacks from the worker threads.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static PrintHelper getInstance() {
        if (instance == null) {
            synchronized (PrintHelper.class) {
                if (instance == null) {
                    instance = new PrintHelper();
                }
            }
        }
        return instance;
    }

    public void connectUSBprint(Context context, PrintConncetListener listener) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // An existing connection is dropped first, so connect always uses a new USB
                // interface built from the given context.
                if (mPrinter.isConnect()) {
                    mPrinter.disconnect();
                }
                InterfaceAPI io = new USBAPI(context);
                final int rs = mPrinter.connect(io);
                if (listener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnect(rs);
                        }
                    });
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Disconnects the USB printer if it is connected.
     * 
     * @param listener
     */
    public void disConnectUsbPrint(PrintConncetListener listener) {
        // When the printer is not connected, it does nothing and calls no listener.
        if (mPrinter.isConnect()) {
        	final int disconnectCode = mPrinter.disconnect();
            if (listener != null ) {
                listener.onDisConnect(disconnectCode);
            }
        } 
    }

    public void printTicket(PrintContents.HetTicket ticket, PrintListener listener) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap is rendered on the worker thread. A null bitmap ends the task without
                // any callback.
                Bitmap bitmap = PrintContents.getHetTicket(ticket );
                  if (bitmap == null) return;
                try {
                    // Prints the raster image, feeds the paper, then cuts it. Only cutPaper's
                    // result code reaches the listener. An IOException in this block reports -1
                    // with the exception's message.
                    mPrinter.printRasterBitmap(bitmap);
                    mPrinter.printFeed();//feed line
                    final int rs = mPrinter.cutPaper(66,0);// feed paper & cut
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrint(rs, "打印");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrint(-1,e.getMessage());
                            }
                        });
                    }
                }
            }
        });
        executorService.shutdown();
    }
}
