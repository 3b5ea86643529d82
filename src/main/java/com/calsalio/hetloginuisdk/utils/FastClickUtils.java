/*
 * Throttles clicks with one process-wide timestamp: a call passes only when at least 1000 ms have
 * elapsed since the previous call.
 */
package com.calsalio.hetloginuisdk.utils;

/**
 * desc:快速点击，判断是否可以点击
 */
public class FastClickUtils {

    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 判断是否可以点击，防止快速重复点击
     *
     * @return true 表示可以点击，false表示不能点击
     */
    public static boolean isClickAvailable() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // This is updated even when the call is rejected, so taps every 900 ms keep failing: a tap
        // at 5000 passes, then taps at 5900 and 6800 are both rejected.
        lastClickTime = curClickTime;
        return  flag;
    }



}
