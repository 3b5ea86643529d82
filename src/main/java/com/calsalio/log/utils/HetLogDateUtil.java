package com.calsalio.log.utils;

public class HetLogDateUtil {
    /**
     * Milliseconds since the epoch, which is UTC whatever the device's zone.
     */
    public static long getUTCTimestamp() {
        return System.currentTimeMillis();
    }
}
