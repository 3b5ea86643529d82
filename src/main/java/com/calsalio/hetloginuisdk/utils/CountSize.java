/*
 * Holds one shared constant, 120, used as the interval before an SMS verification code can be
 * requested again.
 */
package com.calsalio.hetloginuisdk.utils;

public interface CountSize {
    // 短信验证码重复获取时间
    public final static int sLessTime = 120;

}
