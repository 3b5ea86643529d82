/*
 * Stand-in for com.garvano.usblite.param.DeviceLoggerInfo: the device's debug info.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param;

public class DeviceLoggerInfo {
    private int doeStatus;

    public void setDoeStatus(int doeStatus) {
        this.doeStatus = doeStatus;
    }

    @Override
    public String toString() {
        return "DeviceLoggerInfo{doeStatus=" + doeStatus + "}";
    }
}
