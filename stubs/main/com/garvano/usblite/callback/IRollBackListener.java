/*
 * Stand-in for com.garvano.usblite.callback.IRollBackListener: the firmware roll-back callback.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface IRollBackListener {
    void onRollBackFail(String msg);

    void onRollBackStart();

    void onRollBackProgress(int progress);

    void onRollBackTimeout();

    void onRollBackSuccess();
}
