/*
 * Stand-in for com.garvano.usblite.param.GarvanoCameraInfo: the USB camera to open.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param;

public class GarvanoCameraInfo {
    private int pid;
    private int vid;
    private String name;
    private int deviceAddr;
    private String serialNumber;
    private String usbFs;
    private int busNum;
    private int fd;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceAddr(int deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUsbFs(String usbFs) {
        this.usbFs = usbFs;
    }

    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }
}
