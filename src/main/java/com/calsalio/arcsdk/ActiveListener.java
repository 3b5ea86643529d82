/*
 * Callback that receives an activation result code, a success flag and a message.
 */
package com.calsalio.arcsdk;

public interface ActiveListener {
    void onActive(int code, boolean success, String message);
}
