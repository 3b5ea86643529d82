/*
 * Receives one raw MQTT message wrapped in an MqData.
 */
package com.calsalio.library.mqtt.callback;

import com.calsalio.library.mqtt.bean.MqData;

public interface OnMqttData {
    void onMqttReceive(MqData mqData);
}
