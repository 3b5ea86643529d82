/*
 * Stand-in for com.garvano.usblite.callback.IUpdateListener: the firmware upgrade callback.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface IUpdateListener {
    void onUpdateFail(String msg);

    void onUpdateStart();

    void onUpdateProgress(int progress);

    void onUpdateTimeout();

    void onUpdateSuccess();
}
