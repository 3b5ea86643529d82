package com.calsalio.basic.base.helper;

/**
 * Holder of the network state handling, released when the app terminates.
 */
public class InternetManaeger {
    private static InternetManaeger instance;

    public static synchronized InternetManaeger getInstnce() {
        if (instance == null) {
            instance = new InternetManaeger();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
