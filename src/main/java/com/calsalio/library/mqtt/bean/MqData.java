package com.calsalio.library.mqtt.bean;

/**
 * One raw MQTT message as received.
 */
public class MqData {
    private String message;

    public MqData(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
