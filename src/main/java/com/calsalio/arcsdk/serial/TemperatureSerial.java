/*
 * Decodes frames from the temperature serial port into readings and reports them to one listener.
 * Each received frame is posted to a main-looper Handler, so decoding and both listener callbacks
 * run on the main thread. A frame counts as a reading only when it has at least four bytes and its
 * second byte is zero. Every other case, including a thrown exception, becomes a failure.
 */
package com.calsalio.arcsdk.serial;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TemperatureSerial extends SerialHelper {

    public static final String TAG = "TemperatureSeial";

    private onTemperatureListener onTemperatureListener;
    private Handler handler;

    public void setOnTemperatureListener(TemperatureSerial.onTemperatureListener onTemperatureListener) {
        this.onTemperatureListener = onTemperatureListener;
    }

    public TemperatureSerial() {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread delivers
        // the data.
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    protected void onDataReceived(final ComBean ComRecData) {
        Log.d("TemperatureSerial", "onDataReceived: " + ComRecData.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ComRecData != null) {

                    byte[] bs = ComRecData.bRec;

                    try {
                        if (bs != null && bs.length > 3) {
                            if (bs[1] == 0) {
                                // little-endian value in hundredths of a degree
                                byte low = bs[2];
                                byte high = bs[3];
                                // Example: low 0x6A and high 0x0E give 14 * 256 + 106 = 3690,
                                // which is 36.9. high stays a signed byte, so high 0xFF with low
                                // 0x38 gives -256 | 56 = -200, which is -2.0.
                                float temp = (high << 8 | (low & 0xFF)) / 100f;
                                if (TemperatureSerial.this.onTemperatureListener != null) {
                                    TemperatureSerial.this.onTemperatureListener.onTemperatureSuccess(String.valueOf(temp));
                                }
                            } else {
                                if (TemperatureSerial.this.onTemperatureListener != null) {
                                    TemperatureSerial.this.onTemperatureListener.onTemperatureFailed("data is null！");
                                }
                            }

                        } else {
                            if (TemperatureSerial.this.onTemperatureListener != null) {
                                TemperatureSerial.this.onTemperatureListener.onTemperatureFailed("data is null！");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in decoding, or in the listener's success handling (such
                        // as a downstream parse of the value), is turned into a failure callback
                        // here.
                        e.printStackTrace();
                        if (TemperatureSerial.this.onTemperatureListener != null) {
                            TemperatureSerial.this.onTemperatureListener.onTemperatureFailed("ComRecData is null！");
                        }
                    }
                } else {
                    if (TemperatureSerial.this.onTemperatureListener != null) {
                        TemperatureSerial.this.onTemperatureListener.onTemperatureFailed("ComRecData is null！");
                    }
                }

            }
        });
    }


    public interface onTemperatureListener {
        void onTemperatureSuccess(String result);

        void onTemperatureFailed(String result);
    }
}
