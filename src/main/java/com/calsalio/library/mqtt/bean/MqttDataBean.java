package com.calsalio.library.mqtt.bean;

/**
 * A parsed MQTT message, as OnMqttDataListener receives it.
 */
public class MqttDataBean {
}
