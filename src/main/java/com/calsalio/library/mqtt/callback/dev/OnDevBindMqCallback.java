/*
 * Device callback that MQManager calls with the parsed device message when a type 1 bind message
 * arrives.
 */
package com.calsalio.library.mqtt.callback.dev;

import com.calsalio.library.mqtt.bean.HeTDevMqData;
import com.calsalio.library.mqtt.callback.OnDevBaseCallback;

/**
 * 设备绑定回调
 */
public interface OnDevBindMqCallback extends OnDevBaseCallback{

    void onBindMqData(HeTDevMqData devMqData);

}
