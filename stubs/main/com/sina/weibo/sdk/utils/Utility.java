/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.utils.Utility (that API is not served by
 * any registry): a new unique id for a shared item.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
