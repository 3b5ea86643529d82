/*
 * Callbacks that a temperature serial helper uses to report whether the port opened, and whether
 * each reading succeeded or failed.
 */
package com.calsalio.arcsdk.serial;

public interface HelperListener {

    /**
     * 打开成功
     */
    public void onSerialOpend(boolean openFlag, String message);

    /**
     * 读取到温度
     *
     * @param temperature
     */

    void onReceviedTempSuccess(String temperature);

    /**
     * 读取温度失败
     *
     * @param errormessage
     */

    void onReceviedTempFail(String errormessage);
}
