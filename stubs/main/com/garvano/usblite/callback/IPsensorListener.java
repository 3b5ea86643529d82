/*
 * Stand-in for com.garvano.usblite.callback.IPsensorListener: the proximity-sensor callback (no member is called).
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

public interface IPsensorListener {
}
