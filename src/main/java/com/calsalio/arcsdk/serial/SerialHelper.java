/*
 * Opens one serial port, writes requests to it, and passes each non-empty chunk read from it to
 * the subclass's onDataReceived on a dedicated read thread. open, send and shutdown share the
 * object's lock. send does nothing until open succeeds, and does nothing again after shutdown.
 */
package com.calsalio.arcsdk.serial;

import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the thermometer's serial port, writes requests to it and hands every chunk read back to
 * onDataReceived, on its own read thread.
 */
public abstract class SerialHelper {
    private static final String TAG = "SerialHelper";
    private final String port;
    private final int baudRate;
    private SerialPort serialPort;
    private OutputStream outputStream;

    public SerialHelper() {
        // Defaults to /dev/ttyS2 at 9600 baud.
        this("/dev/ttyS2", 9600);
    }

    public SerialHelper(String port, int baudRate) {
        this.port = port;
        this.baudRate = baudRate;
    }

    /**
     * Opening an open port keeps it as it is.
     */
    public synchronized void open() throws IOException {
        if (serialPort != null) {
            return;
        }
        // If the SerialPort constructor throws, no field is set and open can be retried.
        final SerialPort opened = new SerialPort(new File(port), baudRate, 0);
        serialPort = opened;
        outputStream = opened.getOutputStream();
        final InputStream inputStream = opened.getInputStream();
        new Thread("serial " + port) {
            @Override
            public void run() {
                // Reads up to 64 bytes at a time, so one message may arrive split over several
                // onDataReceived calls.
                byte[] buffer = new byte[64];
                try {
                    int size;
                    // The loop ends at end of stream and skips a zero-length read; an IOException
                    // is logged and ends the thread.
                    while ((size = inputStream.read(buffer)) >= 0) {
                        if (size > 0) {
                            onDataReceived(new ComBean(port, buffer, size));
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "read " + port, e);
                }
            }
        }.start();
    }

    public synchronized void send(byte[] bOutArray) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(bOutArray);
        } catch (IOException e) {
            Log.e(TAG, "send " + port, e);
        }
    }

    public synchronized void shutdown() {
        if (serialPort != null) {
            serialPort.close();
            // Clearing the fields lets a later open create a new port and a new read thread.
            serialPort = null;
            outputStream = null;
        }
    }

    protected abstract void onDataReceived(ComBean ComRecData);
}
