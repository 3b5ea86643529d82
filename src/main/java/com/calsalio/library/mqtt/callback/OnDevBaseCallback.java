package com.calsalio.library.mqtt.callback;

/**
 * Common type of the per-device callbacks MQManager routes to.
 */
public interface OnDevBaseCallback {
}
