/*
 * Stand-in for com.garvano.usblite.callback.ILoggerListener: a device event callback.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface ILoggerListener {
    void onLogger(String event, int resultCode);
}
