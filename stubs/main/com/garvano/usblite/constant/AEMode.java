/*
 * Stand-in for com.garvano.usblite.constant.AEMode: the face auto-exposure modes; no caller names one.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.constant;

public enum AEMode {
}
