package com.calsalio.library.mqtt;

import android.content.Context;

import com.calsalio.library.mqtt.callback.OnDevBaseCallback;

/**
 * The MQTT client, registered by the app's MQTT module and reached by MQManager through HService.
 * It hands each message it receives to MQManager.post.
 */
public interface IMqttSDK {
    void startMqtt(Context context);

    void stopMqtt();

    /**
     * @param op           "0" subscribe, "1" unsubscribe
     * @param transferType inner message types, comma separated, e.g. "2,3,4"
     */
    void setSubscribe(String op, String transferType, OnDevBaseCallback callback);
}
