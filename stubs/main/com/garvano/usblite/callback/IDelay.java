/*
 * Stand-in for com.garvano.usblite.callback.IDelay: a callback run once a value is ready.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface IDelay<T> {
    void call(T value);
}
