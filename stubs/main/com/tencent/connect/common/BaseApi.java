/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.common.BaseApi (the vendor's jar is not
 * served by any registry). The app only names the class, as the lock of AllApi.getInstance().
 */
package com.tencent.connect.common;

public class BaseApi {
}
