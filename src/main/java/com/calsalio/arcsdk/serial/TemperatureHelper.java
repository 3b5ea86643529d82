/*
 * Process-wide single access point to a temperature sensor on a serial port. It owns one
 * TemperatureSerial, opens it when the expected device path is listed, and sends a fixed request
 * frame to ask for a reading. Decoded readings come back through an inner listener, which fans
 * them out to every registered HelperListener and turns non-positive values into failures.
 * Register listeners before calling openSerial, because open results go only to the listeners
 * present at that moment. close drops all listeners.
 */
package com.calsalio.arcsdk.serial;

import android.util.Log;

import android_serialport_api.SerialPortFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TemperatureHelper {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile TemperatureHelper instance;


    /**
     * Fixed frame that getTemperature sends as-is; readings are not returned from that call but
     * are reported later through the listeners.
     */
    private byte[] requestTempCmd = {0x1A, 0x1A, (byte) 0xAA, 0x55};
    private List<HelperListener> helperListeners;

    /**
     * Field initializers run before this body, so onTemperatureListener is already assigned when
     * it is handed to the serial object here.
     */
    private TemperatureHelper() {
        helperListeners = new ArrayList<>();
        temperatureSeial = new TemperatureSerial();
        temperatureSeial.setOnTemperatureListener(onTemperatureListener);

    }


    public static TemperatureHelper getInstance() {
        if (instance == null) {
            synchronized (TemperatureHelper.class) {
                if (instance == null) {
                    instance = new TemperatureHelper();
                }
            }
        }
        return instance;
    }

    private TemperatureSerial.onTemperatureListener onTemperatureListener = new TemperatureSerial.onTemperatureListener() {
        @Override
        public void onTemperatureSuccess(String temperature) {
            Log.e("temp", "--onTemperatureSuccess>>" + temperature);
            if (TemperatureHelper.this.helperListeners != null && TemperatureHelper.this.helperListeners.size() > 0) {
                for (
                        int i = 0, len = TemperatureHelper.this.helperListeners.size();
                        i < len; i++) {
                    HelperListener listener = TemperatureHelper.this.helperListeners.get(i);
                    // The value is checked separately for each listener: for example "36.9" leads
                    // to onReceviedTempSuccess, while "0.0" or "-2.5" leads to onReceviedTempFail
                    // with the 测量异常 message.
                    if (Double.parseDouble(temperature) > 0) {
                        listener.onReceviedTempSuccess(temperature);
                    } else {
                        listener.onReceviedTempFail("测量异常");
                    }
                }
            }
        }

        @Override
        public void onTemperatureFailed(String e) {
            Log.e("temp", "--onTemperatureFailed>>" + e);
            if (TemperatureHelper.this.helperListeners != null && TemperatureHelper.this.helperListeners.size() > 0) {
                for (
                        int i = 0, len = TemperatureHelper.this.helperListeners.size();
                        i < len; i++) {
                    HelperListener listener = TemperatureHelper.this.helperListeners.get(i);
                    listener.onReceviedTempFail(e);
                }
            }
        }
    };


    private TemperatureSerial temperatureSeial;


    public void openSerial() {
        SerialPortFinder mSerialPortFinder = new SerialPortFinder();
        String[] entryValues = mSerialPortFinder.getAllDevicesPath();
        {
            // Only the path /dev/ttyS2 triggers an open; if the finder does not list it, nothing
            // is opened and no listener is told anything.
            for (String value : entryValues) {

                if (value.equals("/dev/ttyS2")) {
                    try {
                        temperatureSeial.open();
                        if (helperListeners != null && helperListeners.size() > 0) {
                            for (
                                    int i = 0, len = helperListeners.size();
                                    i < len; i++) {
                                HelperListener listener = helperListeners.get(i);
                                listener.onSerialOpend(true, "open success");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (helperListeners != null && helperListeners.size() > 0) {
                            for (
                                    int i = 0, len = helperListeners.size();
                                    i < len; i++) {
                                HelperListener listener = helperListeners.get(i);
                                listener.onSerialOpend(false, "open failed" + e.getMessage());
                            }
                        }
                    }
                    // Stops at the first matching path, so the port is opened at most once per
                    // call.
                    break;
                }
            }
        }
    }


    public void sendCmd(byte[] senBuffer) {
        if (temperatureSeial != null) {
            temperatureSeial.send(senBuffer);
        }
    }

    /**
     * Shuts the port down and also unregisters every listener, so callers must register again
     * before reopening.
     */
    public void close() {
        if (temperatureSeial != null) {
            temperatureSeial.shutdown();
        }
        removeAllHelperListener();
    }


    public void getTemperature() {
        sendCmd(requestTempCmd);
    }

    /**
     * Null is ignored; duplicates are not checked, so a listener added twice receives each
     * callback twice.
     */
    public void registerHelperListener(HelperListener helperListener) {
        if (helperListener != null) {
            helperListeners.add(helperListener);
        }
    }

    /**
     * List.remove drops only the first occurrence, so one call undoes one registration.
     */
    public void unregisterHelperListener(HelperListener helperListener) {
        if (helperListener != null) {
            helperListeners.remove(helperListener);
        }
    }

    public void removeAllHelperListener() {
        helperListeners.clear();
    }

}
