/*
 * As an OnDevBaseCallback, it can be passed to IMqttSDK.setSubscribe to receive the device's
 * payloads.
 */
package com.calsalio.library.mqtt.callback.dev;

import com.calsalio.library.mqtt.callback.OnDevBaseCallback;

/**
 * 设备数据回调：配置(2)、运行(3)、故障(4)，参数是数据的 json
 */
public interface OnDevDataMqCallback extends OnDevBaseCallback {
    void onDevConfigData(String json);

    void onDevRunData(String json);

    void onDevErrData(String json);
}
