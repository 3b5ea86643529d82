/*
 * Holds one inner device message: its numeric type, the device id, and the payload both as typed
 * data and as json text. Callers fill it through setters; only json, type and deviceId can be read
 * back, because data has no getter.
 */
package com.calsalio.library.mqtt.bean;

/**
 * The inner device message {type, deviceId, data}; json is data as text.
 */
public class HeTDevMqData<T> {
    private T data;
    private String json;
    private int type;
    private String deviceId;

    public void setData(T data) {
        this.data = data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
