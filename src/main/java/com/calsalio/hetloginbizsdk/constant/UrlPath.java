/*
 * Holds one version-prefixed path; unlike the other paths it is not final, so any code may
 * reassign it.
 */
package com.calsalio.hetloginbizsdk.constant;

import com.calsalio.basic.AppDelegate;

public class UrlPath {

    /**
     * 获取各地特殊信息的JSON文件
     */

    public static String appJsonFile = "/" + AppDelegate.getHttpVersion() + "/app/env/appAreaJsonFile/get/appJsonFile";


}
