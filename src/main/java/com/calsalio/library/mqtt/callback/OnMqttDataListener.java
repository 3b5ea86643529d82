/*
 * Callback interface that hands a received MQTT message to its implementer as an MqttDataBean.
 */
package com.calsalio.library.mqtt.callback;

import com.calsalio.library.mqtt.bean.MqttDataBean;

/**
 * Mqtt回调
 */
public interface OnMqttDataListener {

    void onMqttReceive(MqttDataBean mqttDataBean);
}
