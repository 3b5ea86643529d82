/*
 * Holds the outer message: its numeric type, timestamp, typed data and json text. The class has
 * setters only and no getters.
 */
package com.calsalio.library.mqtt.bean;

/**
 * The outer message {type, timestamp, data}.
 */
public class HeTMqData<T> {
    private String json;
    private int type;
    private long timestamp;
    private T data;

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(T data) {
        this.data = data;
    }
}
