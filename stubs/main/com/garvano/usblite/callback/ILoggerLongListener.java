/*
 * Stand-in for com.garvano.usblite.callback.ILoggerLongListener: a device log callback.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface ILoggerLongListener {
    void onLogger(String event, long resultCode);
}
