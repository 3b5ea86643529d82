/*
 * An OnDevBaseCallback that is given a device id and whether that device is online.
 */
package com.calsalio.library.mqtt.callback.dev;

import com.calsalio.library.mqtt.callback.OnDevBaseCallback;

/**
 * 设备上线(5)、下线(7)回调
 */
public interface OnDevStatusMqCallback extends OnDevBaseCallback {
    void onDevStatus(String deviceId, boolean online);
}
