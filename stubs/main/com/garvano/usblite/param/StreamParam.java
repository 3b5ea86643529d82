/*
 * Stand-in for com.garvano.usblite.param.StreamParam: the stream settings (only passed on).
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param;

public class StreamParam {
}
