package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * A device bound to the account; only the count of them is read.
 */
public class DeviceBean implements Serializable {
}
