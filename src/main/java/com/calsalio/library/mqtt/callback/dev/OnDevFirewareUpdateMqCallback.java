/*
 * Device callback that MQManager calls with the parsed device message for each type 6 firmware
 * upgrade message of a subscribed device.
 */
package com.calsalio.library.mqtt.callback.dev;

import com.calsalio.library.mqtt.bean.HeTDevMqData;
import com.calsalio.library.mqtt.callback.OnDevBaseCallback;

/**
 * 设备固件升级回调
 */
public interface OnDevFirewareUpdateMqCallback extends OnDevBaseCallback{

    void onDevUpgrade(HeTDevMqData devMqData);

}
