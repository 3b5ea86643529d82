/*
 * Stand-in for com.garvano.usblite.callback.INativeUpdateListener: the native firmware-transfer callback.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface INativeUpdateListener {
    void onUpdateResult(int event);
}
