/*
 * Stand-in for com.garvano.usblite.callback.IDeviceListener: the callback of opening the camera.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface IDeviceListener {
    void onOpenResult(int code);

    void onAttach();

    void onDetach();

    void onErrorEvent(String event, int code);
}
